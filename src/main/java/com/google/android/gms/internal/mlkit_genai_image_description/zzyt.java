/*
 * Declares a final, stateless class that can be instantiated but not subclassed.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzyt {
}
