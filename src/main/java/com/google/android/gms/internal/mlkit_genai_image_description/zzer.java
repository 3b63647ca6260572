/*
 * Rejects negative counts: zza(-3, "size") throws IllegalArgumentException with message size
 * cannot be negative but was: -3, while 0 and above return without effect.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzer {
    public static void zza(int i, String str) {
        if (i < 0) {
            StringBuilder sb = new StringBuilder(str);
            sb.append(" cannot be negative but was: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
    }
}
