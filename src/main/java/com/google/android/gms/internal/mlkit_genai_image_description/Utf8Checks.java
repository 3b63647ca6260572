/*
 * Returns true unless the signed byte lies in the UTF-8 continuation range 0x80 to 0xBF.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class Utf8Checks {
    public static boolean isNotContinuationByte(byte byteAtk) {
        return byteAtk > -65;
    }
}
