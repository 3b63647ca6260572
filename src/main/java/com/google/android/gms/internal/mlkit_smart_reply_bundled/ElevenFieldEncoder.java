/*
 * Provides one shared ObjectEncoder whose class initializer feeds EncodedMessage.class and the
 * numbers 1 through 11 through a nested chain of helper calls, and whose encode method always ends
 * in an exception. No field keeps the chain's result, so INSTANCE is the only state. Callers use
 * INSTANCE, and the chain runs once, when the class is first initialized.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ElevenFieldEncoder implements ObjectEncoder {
    /**
     * Set before the helper chain runs; an exception from the chain makes class initialization
     * fail, so the class cannot be used afterwards.
     */
    public static final ElevenFieldEncoder INSTANCE;

    static {
        INSTANCE = new ElevenFieldEncoder();
        // The ten locals all refer to EncodedMessage.class; with the outermost literal there are
        // eleven class arguments, matching the eleven numbers.
        final Class<EncodedMessage> tag1Type = EncodedMessage.class;
        final Class<EncodedMessage> tag2Type = EncodedMessage.class;
        final Class<EncodedMessage> tag3Type = EncodedMessage.class;
        final Class<EncodedMessage> tag4Type = EncodedMessage.class;
        final Class<EncodedMessage> tag5Type = EncodedMessage.class;
        final Class<EncodedMessage> tag6Type = EncodedMessage.class;
        final Class<EncodedMessage> tag7Type = EncodedMessage.class;
        final Class<EncodedMessage> tag8Type = EncodedMessage.class;
        final Class<EncodedMessage> tag9Type = EncodedMessage.class;
        final Class<EncodedMessage> tag10Type = EncodedMessage.class;
        // Evaluation starts at the innermost call, which pairs tag1Type with FieldTag(1); each
        // outer level then adds the next number and tag local, from 2 with tag2Type up to 11 with
        // the literal class, and the outermost result is dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag10Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag9Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag8Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag7Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag6Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag5Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag4Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag3Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag1Type, new FieldTag(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    /**
     * Never completes normally: a null value throws NullPointerException and a non-null value
     * throws ClassCastException, so a caller's context is never written to.
     */
    @Override
    public final void encode(final Object value, final Object rawContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
            // In Java, throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
