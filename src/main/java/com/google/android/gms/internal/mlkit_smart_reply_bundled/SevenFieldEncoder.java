/*
 * Provides one shared ObjectEncoder whose class initializer runs a nested chain of helper calls
 * over EncodedMessage.class and the numbers 1 through 7 and keeps no result, while its encode
 * method throws for every input. INSTANCE is the only state, set once at class initialization.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SevenFieldEncoder implements ObjectEncoder {
    /**
     * Assigned before the helper chain runs; if the chain throws, class initialization fails.
     */
    public static final SevenFieldEncoder INSTANCE;

    static {
        INSTANCE = new SevenFieldEncoder();
        // Six locals plus the outermost literal make seven class arguments, one for each number 1
        // to 7.
        final Class<EncodedMessage> tag1Type = EncodedMessage.class;
        final Class<EncodedMessage> tag2Type = EncodedMessage.class;
        final Class<EncodedMessage> tag3Type = EncodedMessage.class;
        final Class<EncodedMessage> tag4Type = EncodedMessage.class;
        final Class<EncodedMessage> tag5Type = EncodedMessage.class;
        final Class<EncodedMessage> tag6Type = EncodedMessage.class;
        // Evaluated innermost first: tag1Type with FieldTag(1), then 2 with tag2Type, and so on to
        // 7 with EncodedMessage.class; the result is discarded.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag6Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag5Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag4Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag3Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag1Type, new FieldTag(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    /**
     * Never writes to the context: null throws NullPointerException, anything else
     * ClassCastException.
     */
    @Override
    public final void encode(final Object value, final Object rawContext) {
        if (value == null) {
            // A non-null rawContext of the wrong type fails here with ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
