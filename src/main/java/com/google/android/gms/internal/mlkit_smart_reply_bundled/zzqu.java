/*
 * Takes a snapshot of eleven values from a zzqt into final fields: five Strings, one zzt, three
 * Booleans and two Integers. Each field is cast to its declared type, so a mismatched type throws
 * ClassCastException while a null passes through as null.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.google.android.gms.internal.mlkit_common.zzqt;

public final class zzqu {

    public final String zza;

    public final String zzb;

    public final String zzc;

    public final String zzd;

    public final zzt zze;

    public final String zzf;

    public final Boolean zzg;

    public final Boolean zzh;

    public final Boolean zzi;

    public final Integer zzj;

    public final Integer zzk;

    /**
     * Each assignment happens once, so the object's values cannot change after construction.
     */
    public zzqu(zzqt source) {
        this.zza = (String) source.zza;
        this.zzb = (String) source.zzb;
        this.zzc = (String) source.zzc;
        this.zzd = (String) source.zzd;
        this.zze = (zzt) source.zze;
        this.zzf = (String) source.zzf;
        this.zzg = (Boolean) source.zzg;
        this.zzh = (Boolean) source.zzh;
        this.zzi = (Boolean) source.zzi;
        this.zzj = (Integer) source.zzj;
        this.zzk = (Integer) source.zzk;
    }
}
