/*
 * Exposes a shared ObjectEncoder whose static initializer builds a five-level nested call chain on
 * EncodedMessage.class. The encode method writes nothing to the context; every call throws, and
 * whether the value is null picks the exception.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class Field5AltEncoder implements ObjectEncoder {
    public static final Field5AltEncoder INSTANCE = new Field5AltEncoder();

    static {
        Class<EncodedMessage> cls = EncodedMessage.class;
        // From the innermost new IntegerTag(1), each level passes an m(cls, …) result to m_3 with
        // the next integer, 2 through 5. The outermost m takes EncodedMessage.class, giving five m
        // calls and four m_3 calls in all.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(cls,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(cls,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(cls,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(cls, new IntegerTag(1)),
                2)), 3)), 4)), 5)));
    }

    // Encoding is not supported: a null value fails with a NullPointerException, any other with a ClassCastException.
    @Override  // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) rawContext;
            // Runs only after the cast above succeeds, that is, for a null rawContext or an
            // ObjectEncoderContext.
            throw null;
        }
        // Every non-null value lands here, whatever its type.
        throw new ClassCastException();
    }
}
