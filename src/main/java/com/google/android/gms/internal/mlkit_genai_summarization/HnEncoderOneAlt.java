/*
 * Matches HnEncoderOne: one stateless ObjectEncoder instance and a static block that, once per
 * class initialization, runs m twice, m_3 once with 2 and m_7 once over EncodedMessage.class and a
 * single IntegerTag(1), keeping nothing.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class HnEncoderOneAlt implements ObjectEncoder {
    public static final HnEncoderOneAlt INSTANCE = new HnEncoderOneAlt();

    static {
        // Builds the nested descriptor chain at class load; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
            MemoryCategory$EnumUnboxingLocalUtility.m(
                EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(
                    MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new IntegerTag(1)),
                    2
                )
            )
        );
    }

    @Override
    public final void encode(Object value, Object output) {
        // Only a null value reaches the cast on output; a null output passes it, so the thrown
        // null literal surfaces as NullPointerException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
