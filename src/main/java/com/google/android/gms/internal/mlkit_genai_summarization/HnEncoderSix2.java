/*
 * Has the same shape and behavior as HnEncoderSix: a shared, stateless ObjectEncoder whose static
 * block runs once at class initialization. That block builds one IntegerTag(1), passes it with
 * EncodedMessage.class through m and m_3 in turn, with m_3 receiving 2 up to 6, and then m_7 takes
 * the outermost result, which is not stored. The block runs after INSTANCE is assigned, but a
 * failure there still leaves the class uninitialized and INSTANCE unreachable.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class HnEncoderSix2 implements ObjectEncoder {
    public static final HnEncoderSix2 INSTANCE = new HnEncoderSix2();

    static {
        // Builds the nested descriptor chain at class load; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
            MemoryCategory$EnumUnboxingLocalUtility.m(
                EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(
                    MemoryCategory$EnumUnboxingLocalUtility.m(
                        EncodedMessage.class,
                        MemoryCategory$EnumUnboxingLocalUtility.m_3(
                            MemoryCategory$EnumUnboxingLocalUtility.m(
                                EncodedMessage.class,
                                MemoryCategory$EnumUnboxingLocalUtility.m_3(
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
                                    ),
                                    4
                                )
                            ),
                            5
                        )
                    ),
                    6
                )
            )
        );
    }

    /**
     * No input leads to a normal return. Non-null values produce ClassCastException, and null
     * values produce NullPointerException after the cast on output; that cast itself throws
     * ClassCastException for a non-null output of another type.
     */
    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
