/*
 * Empty abstract class holding no fields, methods or nested types.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class UnusedMarkerD {
}
