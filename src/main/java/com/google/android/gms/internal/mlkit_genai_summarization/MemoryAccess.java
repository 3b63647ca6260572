/*
 * Holds a constant zero and references the libcore Memory class at class initialization.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import libcore.io.Memory;

public abstract class MemoryAccess {
    public static final int initialized;

    static {
        initialized = 0;
        Class<Memory> cls = Memory.class;
    }
}
