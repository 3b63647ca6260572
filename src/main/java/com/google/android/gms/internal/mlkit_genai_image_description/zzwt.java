/*
 * Defines an empty abstract class; only a subclass can create instances of it.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzwt {
}
