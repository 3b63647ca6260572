/*
 * Provides one shared ObjectEncoder whose class initializer passes EncodedMessage.class and the
 * numbers 1 through 5 through a nested chain of helper calls and discards the result, and whose
 * encode method always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FiveFieldEncoder implements ObjectEncoder {
    public static final FiveFieldEncoder INSTANCE;

    static {
        INSTANCE = new FiveFieldEncoder();
        // Four locals plus the outermost literal give five class arguments, matching the numbers 1
        // to 5.
        final Class<EncodedMessage> tag1Type = EncodedMessage.class;
        final Class<EncodedMessage> tag2Type = EncodedMessage.class;
        final Class<EncodedMessage> tag3Type = EncodedMessage.class;
        final Class<EncodedMessage> tag4Type = EncodedMessage.class;
        // Innermost first: tag1Type with FieldTag(1), then 2 with tag2Type, on to 5 with
        // EncodedMessage.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag4Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag3Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag1Type, new FieldTag(1)),
                2)), 3)), 4)), 5)));
    }

    /**
     * Never returns: a null value throws NullPointerException, any other value ClassCastException.
     */
    @Override
    public final void encode(final Object value, final Object rawContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
