/*
 * Keeps one shared ObjectEncoder whose class initializer passes EncodedMessage.class and a new
 * IntegerTag(1) through m into m_7. Its encode method throws for every input.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class Field1Encoder implements ObjectEncoder {
    public static final Field1Encoder INSTANCE = new Field1Encoder();

    static {
        // Runs once, at class initialization, after INSTANCE is assigned, because static
        // initializers run in textual order.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new IntegerTag(1)));
    }

    // Encoding is not supported: a null value fails with a NullPointerException, any other with a ClassCastException.
    @Override  // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) rawContext;
            throw null;
        }
        // Reached for any non-null value, whatever its type; rawContext is never read on this
        // path.
        throw new ClassCastException();
    }
}
