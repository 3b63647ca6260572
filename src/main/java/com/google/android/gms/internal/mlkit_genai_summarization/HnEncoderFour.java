/*
 * Keeps one stateless ObjectEncoder instance and, when the class is initialized, runs nested
 * MemoryCategory$EnumUnboxingLocalUtility calls over EncodedMessage.class and the integers 1
 * through 5, discarding the result: m runs five times, m_3 four times with 2 to 5, and m_7 once.
 * encode always throws: ClassCastException for a non-null value, and for a null value
 * NullPointerException, unless output fails the ObjectEncoderContext cast first.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class HnEncoderFour implements ObjectEncoder {
    public static final HnEncoderFour INSTANCE = new HnEncoderFour();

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
            )
        );
    }

    /**
     * The null check is the only decision. Output is read only when value is null, and casting a
     * null output succeeds, so a null value with a null output yields NullPointerException.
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
