/*
 * Keeps one shared ObjectEncoder; class initialization runs a chain of nested calls over
 * EncodedMessage.class numbered 1 to 4, and the encode method throws on every call.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SummaryFieldEncoder3d implements ObjectEncoder {
    /**
     * Assigned before the static block executes, because static initializers run top to bottom.
     */
    public static final SummaryFieldEncoder3d INSTANCE = new SummaryFieldEncoder3d();

    static {
        // firstType through thirdType are the same EncodedMessage class literal.
        Class<EncodedMessage> firstType = EncodedMessage.class;
        Class<EncodedMessage> secondType = EncodedMessage.class;
        Class<EncodedMessage> thirdType = EncodedMessage.class;
        // From the inside: m with firstType and IntegerTag(1), m_3 with 2, m with secondType, m_3
        // with 3, m with thirdType, m_3 with 4, m with EncodedMessage.class, then m_7; three m_3
        // calls in all.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new IntegerTag(1)),
                2)), 3)), 4)));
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
