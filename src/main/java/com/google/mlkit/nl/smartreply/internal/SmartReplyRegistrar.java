/*
 * Declares two components for the container. The first is zzi, built from the Context and the set
 * of all zze contributions, such as the one ThickSmartReplyRegistrar adds. The second is zzg,
 * built from zzi and the ExecutorSelector, and it is the holder that SmartReply.getClient reads.
 * The factories come from zzk.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

import com.google.android.gms.internal.mlkit_smart_reply_common.zzr;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzt;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzx;
import com.google.firebase.components.Component;
import com.google.firebase.components.Component$Builder;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.nl.smartreply.bundled.internal.zze;

import java.util.List;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

public class SmartReplyRegistrar implements ComponentRegistrar {
  @Override
  public final List getComponents() {
    Component$Builder modelBuilder = Component.builder(zzi.class);
    modelBuilder.add(Dependency.required(Context.class));
    modelBuilder.add(Dependency.setOf(zze.class));
    modelBuilder.factory = zzk.zza;
    Component modelComponent = modelBuilder.build();
    Component$Builder clientBuilder = Component.builder(zzg.class);
    // Because zzg depends on zzi, the container must provide zzi before it builds zzg.
    clientBuilder.add(Dependency.required(zzi.class));
    clientBuilder.add(Dependency.required(ExecutorSelector.class));
    clientBuilder.factory = zzk.zza$1;
    Component clientComponent = clientBuilder.build();
    Object[] components = new Object[2];
    int index = 0;
    components[0] = modelComponent;
    components[1] = clientComponent;
    // Reject null components, reporting the offending index.
    for (; index < 2; index++) {
      zzr emptyItr = zzt.zza;
      if (components[index] == null) {
        _UtilJvmKt$$ExternalSyntheticLambda0.m(UseCaseCameraRequestControl$_CC.m(index, "at index "));
        return null;
      }
    }
    zzr emptyItr = zzt.zza;
    // When both slots are non-null, the method returns them as a two-element list.
    return new zzx(2, components);
  }
}
