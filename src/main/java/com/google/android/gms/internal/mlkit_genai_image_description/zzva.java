/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzva {}
