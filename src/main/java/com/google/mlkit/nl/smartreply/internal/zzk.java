/*
 * Builds the smart-reply components from a dependency container, with two shared instances told
 * apart by $r8$classId. Id 0 makes the zzi resource source from the Context and a chosen delegate
 * creator. Any other id makes the zzg holder from a zzi and an ExecutorSelector, so a zzi must be
 * available before a zzg can be built.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import com.google.android.gms.common.internal.zzae;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.nl.smartreply.bundled.internal.zze;

import java.util.ArrayList;
import java.util.Collections;

import okio.internal.DefaultSocket;

public final class zzk implements ComponentFactory {
    public static final zzk zza = new zzk((byte) 0);
    public static final zzk zza$1 = new zzk((byte) 1);
    public final byte $r8$classId;

    public zzk(byte classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object create(DefaultSocket defaultSocket) {
        int classId = this.$r8$classId;
        if (classId == 0) {
            ArrayList arrayList = new ArrayList(defaultSocket.setOf(zze.class));
            // Stops when no delegate creator is registered; with several, the zzm comparator ranks
            // them all equal, so Collections.max keeps the first in list order.
            zzae.checkState(!arrayList.isEmpty(), "No delegate creator registered.");
            return new zzi((Context) defaultSocket.get(Context.class), (zze) Collections.max(arrayList, zzm.zza));
        } else {
            return new zzg((zzi) defaultSocket.get(zzi.class), (ExecutorSelector) defaultSocket.get(ExecutorSelector.class));
        }
    }
}
