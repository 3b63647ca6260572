package com.google.android.gms.internal.mlkit_genai_image_description;

/** Holds an int value. */
public abstract class ValueHolder {
    /**
     * Starts at zero, and subclasses read and write it directly.
     */
    protected int value;
}
