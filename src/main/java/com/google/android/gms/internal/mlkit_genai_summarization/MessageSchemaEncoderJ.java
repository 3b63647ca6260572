/*
 * Keeps one shared ObjectEncoder; at class load m on EncodedMessage.class with an IntegerTag of 1
 * starts a chain in which m_3 takes 2, 3 and 4 in turn, each result goes back through m, and m_7
 * takes the last one.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MessageSchemaEncoderJ implements ObjectEncoder {
    public static final MessageSchemaEncoderJ INSTANCE = new MessageSchemaEncoderJ();

    static {
        // The built result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new IntegerTag(1)),
                2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Only null gets past the cast to the encoded type.
        if (value != null) {
            // Raised before the context cast, so the value's check wins when both arguments are of
            // the wrong type.
            throw new ClassCastException();
        }
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
