/*
 * Provides one shared ObjectEncoder whose class initializer runs a nested chain of helper calls
 * over EncodedMessage.class and the numbers 1 through 15, and whose encode method throws for every
 * input. The chain's return value is not stored, so INSTANCE is the class's only state. The chain
 * runs exactly once, during class initialization, the first time INSTANCE or the class is touched.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FifteenFieldEncoder implements ObjectEncoder {
    /**
     * Assigned at the start of the static initializer; if the helper chain below throws,
     * initialization fails and every later access to the class raises an error.
     */
    public static final FifteenFieldEncoder INSTANCE;

    static {
        INSTANCE = new FifteenFieldEncoder();
        // Fourteen locals, all equal to EncodedMessage.class, plus the literal on the outermost
        // call make fifteen class arguments, one for each number passed in the chain.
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
        final Class<EncodedMessage> tag11Type = EncodedMessage.class;
        final Class<EncodedMessage> tag12Type = EncodedMessage.class;
        final Class<EncodedMessage> tag13Type = EncodedMessage.class;
        final Class<EncodedMessage> tag14Type = EncodedMessage.class;
        // Java evaluates the innermost arguments first, so the chain starts with tag1Type and
        // FieldTag(1), then alternates a number and a tag local outward: 2 then tag2Type, 3 then
        // tag3Type, up to 15 then the literal EncodedMessage.class; the outermost call's result is
        // discarded.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag14Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag13Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag12Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag11Type,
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
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)));
    }

    /**
     * Both paths throw, so this encoder never writes any fields to the context: null gives
     * NullPointerException, anything else ClassCastException.
     */
    @Override
    public final void encode(final Object value, final Object rawContext) {
        if (value == null) {
            // If rawContext is non-null and not an ObjectEncoderContext, this cast throws
            // ClassCastException first; null passes the cast unchanged.
            ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
            // throw null raises NullPointerException at this point.
            throw null;
        }
        throw new ClassCastException();
    }
}
