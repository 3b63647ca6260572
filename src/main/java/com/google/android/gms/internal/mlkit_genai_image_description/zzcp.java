/*
 * Runnable that passes a stored zzar failure to a zzay listener's zzb method.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzcp implements Runnable {
    public final byte $r8$classId;
    public final zzay zza;
    public final zzar zzd;

    public zzcp(zzay listener, zzax requestFactory, int index, zzar failure) {
        this.$r8$classId = 0;
        this.zza = listener;
        this.zzd = failure;
    }

    @Override
    public final void run() {
        // Both $r8$classId values lead to the same call.
        if (this.$r8$classId != 0){
            this.zza.zzb(this.zzd);
        } else {
            this.zza.zzb(this.zzd);
        }
    }

    public zzcp(zzay listener, zzax requestFactory, zzar failure) {
        this.$r8$classId = 1;
        this.zza = listener;
        this.zzd = failure;
    }
}
