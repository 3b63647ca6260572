/*
 * Provides one shared ObjectEncoder whose class initializer runs a nested chain of helper calls
 * over EncodedMessage.class and the numbers 1 through 11, and whose encode method never returns
 * normally. The chain's result is kept in no field, so INSTANCE is the only state the class holds,
 * and the chain runs once, when the class is first initialized.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ElevenFieldAltEncoder implements ObjectEncoder {
    /**
     * Assigned first in the static initializer; if the helper chain after it throws, class
     * initialization fails and later uses of the class raise an error.
     */
    public static final ElevenFieldAltEncoder INSTANCE;

    static {
        INSTANCE = new ElevenFieldAltEncoder();
        // All ten locals hold EncodedMessage.class; with the literal on the outermost call they
        // give the chain eleven class arguments, one for each number 1 to 11.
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
        // Arguments are evaluated innermost first: tag1Type goes with FieldTag(1), then each
        // wrapping level adds the next number (2, 3, ... 11) and the next tag local, and
        // EncodedMessage.class closes the chain; the final result is discarded.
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
     * Both branches throw, so nothing is ever written to the context: a null value gives
     * NullPointerException, any other value gives ClassCastException.
     */
    @Override
    public final void encode(final Object value, final Object rawContext) {
        if (value == null) {
            // A non-null rawContext that is not an ObjectEncoderContext fails here with
            // ClassCastException; a null rawContext passes the cast.
            ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
