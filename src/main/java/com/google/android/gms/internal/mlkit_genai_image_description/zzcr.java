/*
 * Runnable that calls a zzay listener's no-argument zza method.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzcr implements Runnable {
    public final byte $r8$classId;
    public final zzay zza;

    public zzcr(zzay listener, zzax requestFactory, byte classId) {
        this.$r8$classId = classId;
        this.zza = listener;
    }

    @Override
    public final void run() {
        // The call is identical whatever $r8$classId holds.
        if (this.$r8$classId != 0){
            this.zza.zza();
        } else {
            this.zza.zza();
        }
    }
}
