/*
 * Declares an empty abstract class with no declared fields or methods.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzkg {
}
