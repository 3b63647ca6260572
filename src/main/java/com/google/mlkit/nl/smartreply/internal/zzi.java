/*
 * Creates a zzj model resource for each requested key, giving every one the same Context and
 * delegate creator.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import com.google.mlkit.nl.smartreply.bundled.internal.zze;

import org.signal.paging.PagedData;

public final class zzi extends PagedData {
    public final Context zza;
    public final zze zzb;

    public zzi(Context context, zze delegateCreator) {
        super((byte) 9);
        this.zza = context;
        this.zzb = delegateCreator;
    }

    @Override
    public final Object create(Object obj) {
        String key = (String) obj;
        return new zzj(this.zza, this.zzb, key);
    }
}
