/*
 * Keeps a stateless ObjectEncoder singleton whose class initialization makes one m call on
 * EncodedMessage.class and IntegerTag(1), then an m_7 call on that result, keeping nothing; encode
 * throws on every call.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class HnEncoderZero implements ObjectEncoder {
    public static final HnEncoderZero INSTANCE = new HnEncoderZero();

    static {
        // Builds the descriptor at class load; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
            MemoryCategory$EnumUnboxingLocalUtility.m(
                EncodedMessage.class,
                new IntegerTag(1)
            )
        );
    }

    @Override
    public final void encode(Object value, Object output) {
        // Only here is output examined, and only its type; a null output passes the cast and ends
        // in NullPointerException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
