/*
 * Declares a member-less abstract type that cannot be instantiated on its own.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class zzyb {}
