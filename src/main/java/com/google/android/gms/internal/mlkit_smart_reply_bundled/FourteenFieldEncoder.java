/*
 * Provides one shared ObjectEncoder whose class initializer runs a nested chain of helper calls
 * over EncodedMessage.class and the numbers 1 through 14, and whose encode method throws for every
 * value. Nothing keeps the chain's result, so INSTANCE is the only state the class holds. The
 * chain runs once, when the class is first initialized, and callers use INSTANCE.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FourteenFieldEncoder implements ObjectEncoder {
    /**
     * Assigned before the helper chain; an exception in the chain fails class initialization,
     * after which the class cannot be used.
     */
    public static final FourteenFieldEncoder INSTANCE;

    static {
        INSTANCE = new FourteenFieldEncoder();
        // All thirteen locals are EncodedMessage.class; with the outermost literal they supply
        // fourteen class arguments, one per number.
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
        // The chain is evaluated innermost first: tag1Type pairs with FieldTag(1), then each outer
        // level adds the next number and tag local, from 2 with tag2Type up to 14 with the literal
        // EncodedMessage.class; the final result is dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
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
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)));
    }

    /**
     * Both branches throw, so no output reaches the context: null gives NullPointerException,
     * non-null gives ClassCastException.
     */
    @Override
    public final void encode(final Object value, final Object rawContext) {
        if (value == null) {
            // A non-null rawContext of another type fails this cast with ClassCastException; a
            // null one passes.
            ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
