/*
 * Keeps a stateless ObjectEncoder singleton whose static block runs once at class initialization
 * and discards its outcome: it passes IntegerTag(1) with EncodedMessage.class to m, that result
 * with 2 to m_3, then to m again and finally to m_7.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class HnEncoderOne implements ObjectEncoder {
    public static final HnEncoderOne INSTANCE = new HnEncoderOne();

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
        // Every call throws: ClassCastException for a non-null value, and NullPointerException for
        // a null one unless output fails the cast.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
