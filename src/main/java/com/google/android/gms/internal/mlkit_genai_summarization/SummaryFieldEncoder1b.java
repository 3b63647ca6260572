/*
 * Provides a single ObjectEncoder instance whose class setup chains EncodedMessage.class with the
 * numbers 1 and 2, while its encode method throws for any argument.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SummaryFieldEncoder1b implements ObjectEncoder {
    /**
     * Assigned before the static block runs, because static initializers execute in textual order.
     */
    public static final SummaryFieldEncoder1b INSTANCE = new SummaryFieldEncoder1b();

    static {
        Class<EncodedMessage> firstType = EncodedMessage.class;
        // Inner call first: m(firstType, IntegerTag(1)), then m_3 with 2, then m with
        // EncodedMessage.class, whose result goes to m_7; firstType is the same class literal.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new IntegerTag(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
