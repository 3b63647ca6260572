/*
 * Registers one component into the component set keyed by zze, which SmartReplyRegistrar collects
 * through its setOf(zze) dependency.
 */
package com.google.mlkit.nl.smartreply.bundled.internal;

import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzm;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzo;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzt;
import com.google.firebase.components.Component;
import com.google.firebase.components.Component$Builder;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.nl.translate.zzb;

import java.util.List;

public class ThickSmartReplyRegistrar implements ComponentRegistrar {
  @Override
  public final List getComponents() {
    // intoSetBuilder makes this a set contribution, so other registrars can add zze entries too
    // without clashing with this one.
    Component$Builder builder = Component.intoSetBuilder(zze.class);
    builder.factory = new zzb((byte) 26);
    Object[] components = {builder.build()};
    zzm emptyItr = zzo.zza;
    // Returns the single built component in a one-element list.
    return new zzt(1, components);
  }
}
