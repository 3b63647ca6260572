/*
 * Provides one stateless ObjectEncoder instance whose class initialization runs the deepest chain
 * of MemoryCategory$EnumUnboxingLocalUtility calls among these encoders, pairing
 * EncodedMessage.class with the integers 1 through 17, and throws away the final value. The first
 * access that initializes the class runs that chain once for the class loader, and nothing here
 * runs it again. encode then rejects every argument pair with an exception and never writes to the
 * ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * The argument order fixes the call order. Java evaluates the innermost expression first, so
 * IntegerTag(1) is created, m receives it with EncodedMessage.class, m_3 receives that result with
 * 2, m wraps it, and the m/m_3 pair repeats with 3, 4 and onward until m_3 receives 17. A last m
 * and then m_7 finish the chain, making 17 calls to m, 16 to m_3 and one to m_7, with a single
 * IntegerTag constructed. Up to the m_3 call with 15, the expression has the same shape as the
 * chain in HnEncoderFifteen; this class adds the rounds for 16 and 17.
 */
public final class HnEncoderSeventeen implements ObjectEncoder {
    /**
     * Assigned first because static field initializers and static blocks run in the order written,
     * so INSTANCE is already non-null while the chain runs. If any call in the chain throws, the
     * JVM wraps the exception in ExceptionInInitializerError and the class is left unusable; later
     * attempts to read INSTANCE fail with NoClassDefFoundError. The chain's value is discarded, so
     * its only lasting effect is what the calls themselves do.
     */
    public static final HnEncoderSeventeen INSTANCE = new HnEncoderSeventeen();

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
                            ),
                            16
                        )
                    ),
                    17
                )
            )
        );
    }

    /**
     * encode takes both parameters as Object and never returns normally; its outcome depends only
     * on whether value is null and on output's runtime type. Worked cases: an EncodedMessage value
     * with any output gives ClassCastException. A null value with an ObjectEncoderContext output
     * gives NullPointerException, and so does a null value with a null output. A null value with a
     * String output gives ClassCastException from the cast.
     */
    @Override
    public final void encode(Object value, Object output) {
        // This is the method's single branch: a non-null value bypasses every use of output, so
        // even a null output has no effect in that case.
        if (value == null) {
            // The cast runs before the throw, so a wrong output type with a null value is reported
            // as ClassCastException instead of NullPointerException; a null output passes, since
            // null can be cast to any reference type.
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            // throw null causes the JVM to throw a NullPointerException in place of the null
            // reference, and this code attaches no message to it.
            throw null;
        }
        // Reached for every non-null value of every type, so no input leads the method to encode
        // anything. The ClassCastException is built with no message and does not come from any
        // cast.
        throw new ClassCastException();
    }
}
