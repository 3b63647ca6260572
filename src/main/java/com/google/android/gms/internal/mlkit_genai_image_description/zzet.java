/*
 * A fixed comparison result reporting its value from zza(); its zzb ignores both arguments and
 * returns itself, so further zzb calls chained on it keep it.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzet extends zzev {
    public final int zza;

    public zzet(int value) {
        this.zza = value;
    }

    @Override
    public final int zza() {
        return this.zza;
    }

    @Override
    public final zzev zzb(zzew first, zzew second) {
        return this;
    }
}
