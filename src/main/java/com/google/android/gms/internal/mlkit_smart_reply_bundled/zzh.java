/*
 * Scrambles an int key with two multiplies and a rotate, so zero maps to zero.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

public abstract class zzh {
    // Murmur3 32-bit key mixing step.
    public static int zza(int hashKey) {
        return (int) (((long) Integer.rotateLeft((int) (-862048943 * ((long) hashKey)), 15)) * 461845907);
    }
}
