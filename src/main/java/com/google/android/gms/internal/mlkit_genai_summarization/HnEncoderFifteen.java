/*
 * Holds a single stateless ObjectEncoder instance and, during class initialization, runs a
 * fifteen-level nesting of MemoryCategory$EnumUnboxingLocalUtility calls over EncodedMessage.class
 * and the integers 1 through 15, discarding the final value. Control enters the static block once,
 * on the first use that initializes the class, and not again for that class loader. encode
 * produces no output: it checks only whether value is null and then throws, so any caller of
 * encode receives an exception on every call.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Evaluation starts from the deepest argument: IntegerTag(1) is built, m combines it with
 * EncodedMessage.class, m_3 takes that result with 2, and the pair of calls repeats until m_3
 * receives 15, after which one last m and then m_7 run. Counting the rounds gives 15 calls to m,
 * 14 to m_3 and one to m_7, and only one IntegerTag is ever constructed. The calls happen one
 * after another, each returning its value before the next outer call starts.
 */
public final class HnEncoderFifteen implements ObjectEncoder {
    /**
     * The field initializer runs before the static block because both execute in source order, so
     * INSTANCE is non-null throughout the chain. An exception from any of the nested calls aborts
     * class initialization with ExceptionInInitializerError, leaving INSTANCE unreachable. Because
     * the chain's result is dropped, its only lasting effects are whatever those calls do
     * themselves.
     */
    public static final HnEncoderFifteen INSTANCE = new HnEncoderFifteen();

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
                                            ),
                                            12
                                        )
                                    ),
                                    13
                                )
                            ),
                            14
                        )
                    ),
                    15
                )
            )
        );
    }

    /**
     * encode accepts any Object for both parameters and checks nothing but whether value is null,
     * so its behavior depends only on that test and on output's runtime type. Three cases cover
     * it: a non-null value gives ClassCastException; a null value with a null or
     * ObjectEncoderContext output gives NullPointerException; a null value with any other output
     * gives ClassCastException from the cast.
     */
    @Override
    public final void encode(Object value, Object output) {
        // Only the null branch looks at output; for a non-null value the method goes straight to
        // the final throw.
        if (value == null) {
            // Placed before the throw so the type check on output still happens; a null output
            // passes because a null reference can be cast to any reference type.
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            // Throwing the null literal makes the JVM raise NullPointerException in its place,
            // with no message supplied by this code.
            throw null;
        }
        // Reached for every non-null value, including an EncodedMessage, so no value is ever
        // encoded; the exception is created with no message.
        throw new ClassCastException();
    }
}
