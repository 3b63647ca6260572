/*
 * Holds a default zzadc message in zzb and a working message in zza, which zzk() makes from it;
 * zzc() finalizes zza through its zzaei schema, and clone() reuses the result.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzdj implements Cloneable {
    public final zzadc zzb;
    public zzadc zza;

    public zzdj(zzadc defaultInstance) {
        this.zzb = defaultInstance;
        if (defaultInstance.zzv()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.zza = defaultInstance.zzk();
    }

    @Override
    public final Object clone() {
        zzdj builder = (zzdj) this.zzb.zzd(5);
        // The copy gets the same zza object rather than a duplicate, so both builders then share
        // one message.
        builder.zza = zzc();
        return builder;
    }

    // Makes the current message immutable on first call and returns it.
    public final zzadc zzc() {
        if (!this.zza.zzv()) {
            return this.zza;
        }
        zzadc message = this.zza;
        message.getClass();
        zzaei.zzb.zzb(message.getClass()).zze(message);
        message.zzr();
        return this.zza;
    }
}
