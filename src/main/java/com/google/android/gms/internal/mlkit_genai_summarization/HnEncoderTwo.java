/*
 * Keeps one stateless ObjectEncoder instance; class initialization runs m three times, m_3 twice
 * with 2 then 3, and m_7 once, starting from IntegerTag(1) and EncodedMessage.class, and discards
 * the result. encode throws on every call.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class HnEncoderTwo implements ObjectEncoder {
    public static final HnEncoderTwo INSTANCE = new HnEncoderTwo();

    static {
        // Builds the nested descriptor chain at class load; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
            MemoryCategory$EnumUnboxingLocalUtility.m(
                EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(
                    MemoryCategory$EnumUnboxingLocalUtility.m(
                        EncodedMessage.class,
                        MemoryCategory$EnumUnboxingLocalUtility.m_3(
                            MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new IntegerTag(1)),
                            2
                        )
                    ),
                    3
                )
            )
        );
    }

    @Override
    public final void encode(Object value, Object output) {
        // A null value leads to the output cast and then NullPointerException, or to
        // ClassCastException if output is a non-null object of another type; any other value skips
        // straight to ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
