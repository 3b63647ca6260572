/*
 * Exposes one shared ObjectEncoder; initializing the class evaluates a seven-level nested call
 * chain that numbers EncodedMessage.class from 1 through 7, and encode throws for every input.
 * Static initializers run in textual order, so INSTANCE exists before the chain, and the chain
 * runs once per class load.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SummaryFieldEncoder7 implements ObjectEncoder {
    public static final SummaryFieldEncoder7 INSTANCE = new SummaryFieldEncoder7();

    static {
        // firstType through sixthType are six names for the same EncodedMessage class literal;
        // only their nesting position differs.
        Class<EncodedMessage> firstType = EncodedMessage.class;
        Class<EncodedMessage> secondType = EncodedMessage.class;
        Class<EncodedMessage> thirdType = EncodedMessage.class;
        Class<EncodedMessage> fourthType = EncodedMessage.class;
        Class<EncodedMessage> fifthType = EncodedMessage.class;
        Class<EncodedMessage> sixthType = EncodedMessage.class;
        // Evaluated innermost first: m(firstType, IntegerTag(1)), then m_3 with 2 and m with
        // secondType, m_3 with 3 and m with thirdType, m_3 with 4 and m with fourthType, m_3 with
        // 5 and m with fifthType, m_3 with 6 and m with sixthType, m_3 with 7, and finally m with
        // EncodedMessage.class. That is seven m calls and six m_3 calls, with the last value
        // passed to m_7 and its result dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(sixthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new IntegerTag(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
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
