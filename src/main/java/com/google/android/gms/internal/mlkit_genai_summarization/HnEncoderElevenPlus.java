/*
 * Supplies a shared, stateless ObjectEncoder whose class initialization feeds EncodedMessage.class
 * and the integers 1 through 11 through nested MemoryCategory$EnumUnboxingLocalUtility calls, and
 * whose encode method never returns normally. The first read of INSTANCE triggers class
 * initialization, so the whole chain has run before any caller holds the instance. encode rejects
 * every input with an exception and writes nothing to the output context.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Java evaluates the innermost arguments first, so the static block creates IntegerTag(1), passes
 * it with EncodedMessage.class to m, hands that result with 2 to m_3, wraps it with m again, and
 * repeats this up to 11. In total m runs 11 times, m_3 runs 10 times with 2 through 11, and m_7
 * runs once on the outermost result.
 */
public final class HnEncoderElevenPlus implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so INSTANCE is already set when the chain
     * executes. If any call in the chain throws, class initialization fails with
     * ExceptionInInitializerError and INSTANCE never becomes available to callers.
     */
    public static final HnEncoderElevenPlus INSTANCE = new HnEncoderElevenPlus();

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
                            ),
                            10
                        )
                    ),
                    11
                )
            )
        );
    }

    /**
     * Every path ends in a throw. A non-null value of any type gives ClassCastException without
     * output being read. A null value with an ObjectEncoderContext output, or with a null output,
     * passes the cast and gives NullPointerException. A null value with an output of another type
     * fails at the cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            // The cast is evaluated before the throw, which is why output's type can change the
            // exception for a null value; casting a null reference always succeeds.
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
