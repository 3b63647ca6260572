package com.google.android.gms.internal.mlkit_genai_image_description;

import libcore.io.Memory;

/**
 * Refers to the Memory class through a class literal when this class is initialized.
 */
public abstract class MemoryLoader {
    /**
     * Always zero. Initializing this class evaluates the Memory class literal.
     */
    public static final int clinit;

    static {
        clinit = 0;
        // Resolves libcore.io.Memory
        Class<Memory> memoryClass = Memory.class;
    }
}
