/*
 * Loading the class runs m on EncodedMessage.class with an IntegerTag of 1 and gives the result to
 * m_7; INSTANCE is the single shared ObjectEncoder.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MessageSchemaEncoderG implements ObjectEncoder {
    public static final MessageSchemaEncoderG INSTANCE = new MessageSchemaEncoderG();

    static {
        // The built result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new IntegerTag(1)));
    }

    /**
     * Both parameters are typed Object, so type checks happen inside: the value is tested first,
     * the context is cast second.
     */
    @Override
    public final void encode(Object value, Object encoderContext) {
        // Only null gets past the cast to the encoded type.
        if (value != null) {
            throw new ClassCastException();
        }
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
