/*
 * True for the same reference, including two nulls, or when obj.equals(obj2) holds.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzdv {
    public static boolean zza(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
}
