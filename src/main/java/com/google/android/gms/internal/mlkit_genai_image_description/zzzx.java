/*
 * Copies eleven values from an mlkit_common zzqt into final fields of this package's types,
 * casting each once in the constructor. Six are strings, three are booleans, two are integers and
 * one is a zzgf, all fixed after construction.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzzx {

    /**
     * Fields use boxed or reference types, so every one may be null when its source field is null.
     */
    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final zzgf zze;
    public final String zzf;
    public final Boolean zzg;
    public final Boolean zzh;
    public final Boolean zzi;
    public final Integer zzj;
    public final Integer zzk;

    /**
     * Each cast runs in declaration order; the first incompatible source field throws
     * ClassCastException and no object is returned.
     */
    public zzzx(final com.google.android.gms.internal.mlkit_common.zzqt container) {

        this.zza = (String)container.zza;
        this.zzb = (String)container.zzb;
        this.zzc = (String)container.zzc;
        this.zzd = (String)container.zzd;
        this.zze = (zzgf) container.zze;
        this.zzf = (String)container.zzf;
        this.zzg = (Boolean)container.zzg;
        this.zzh = (Boolean)container.zzh;
        this.zzi = (Boolean)container.zzi;
        this.zzj = (Integer)container.zzj;
        this.zzk = (Integer)container.zzk;
    }
}
