/*
 * Exposes a stateless ObjectEncoder singleton; loading the class runs a nine-level nesting of
 * MemoryCategory$EnumUnboxingLocalUtility calls on EncodedMessage.class and the integers 1 through
 * 9 and drops the value it ends with. Any call to encode ends in an exception, so this encoder
 * writes nothing to its context. The static work happens once, at the first access that
 * initializes the class, such as reading INSTANCE.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Tracing from the inside: IntegerTag(1) goes with EncodedMessage.class to m, the result goes with
 * 2 to m_3, that is wrapped by m, and so on until m_3 gets 9. A final m and then m_7 close the
 * chain, for nine m calls, eight m_3 calls and one m_7.
 */
public final class HnEncoderNinePlus implements ObjectEncoder {
    /**
     * Initialized ahead of the static block because static code runs in source order. A failure
     * anywhere in the chain stops class initialization with ExceptionInInitializerError, so
     * INSTANCE cannot be obtained.
     */
    public static final HnEncoderNinePlus INSTANCE = new HnEncoderNinePlus();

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
                                    ),
                                    7
                                )
                            ),
                            8
                        )
                    ),
                    9
                )
            )
        );
    }

    @Override
    public final void encode(Object value, Object output) {
        // Chooses between the two exceptions. A non-null value skips output entirely and gets
        // ClassCastException. A null value leads to the cast and then NullPointerException, or to
        // ClassCastException from the cast if output is some other non-null type.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
