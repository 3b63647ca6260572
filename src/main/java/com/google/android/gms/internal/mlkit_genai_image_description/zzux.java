/*
 * Empty abstract type; its class object keys one encoder registration in zzth.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzux {
}
