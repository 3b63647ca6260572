/*
 * Copies five values out of a ViewModelLazy into final fields by casting each to Long, zzt or
 * Integer. A value of another type throws ClassCastException, and null passes through unchanged.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import androidx.lifecycle.ViewModelLazy;

public final class zzqi {
    public final Long zza;
    public final zzt zzb;
    public final zzt zzc;
    public final zzt zzd;
    public final Integer zze;

    public zzqi(ViewModelLazy viewModelLazy) {
        this.zza = (Long) viewModelLazy.viewModelClass;
        this.zzb = (zzt) viewModelLazy.storeProducer;
        this.zzc = (zzt) viewModelLazy.factoryProducer;
        this.zzd = (zzt) viewModelLazy.extrasProducer;
        this.zze = (Integer) viewModelLazy.cached;
    }
}
