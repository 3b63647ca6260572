/*
 * A three-way comparison chain: zza() reports the result as -1, 0 or 1, and zzb compares two zzew
 * values, leaving the equal state zza for zzb or zzc only when they differ.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzev {
    public static final zzes zza = new zzes();
    public static final zzet zzb = new zzet(-1);
    public static final zzet zzc = new zzet(1);

    public int zza() {
        return 0;
    }

    /**
     * For first less than second this returns zzb, whose zza() is -1; equal values return zza, so
     * the next zzb call in a chain still compares.
     */
    public zzev zzb(zzew first, zzew second) {
        int compareTo = first.compareTo(second);
        if (compareTo < 0) {
            return zzb;
        }
        if (compareTo > 0) {
            return zzc;
        }
        return zza;
    }
}
