/*
 * Provides one shared ObjectEncoder whose class initializer passes EncodedMessage.class and the
 * numbers 1 to 3 through a nested helper chain and keeps no result; encode always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ThreeFieldAltEncoder implements ObjectEncoder {
    public static final ThreeFieldAltEncoder INSTANCE;

    static {
        INSTANCE = new ThreeFieldAltEncoder();
        // Two locals plus the outermost literal give three class arguments, one per number.
        final Class<EncodedMessage> tag1Type = EncodedMessage.class;
        final Class<EncodedMessage> tag2Type = EncodedMessage.class;
        // Innermost first: tag1Type with FieldTag(1), then 2 with tag2Type, then 3 with
        // EncodedMessage.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag1Type, new FieldTag(1)),
                2)), 3)));
    }

    /**
     * Never returns: null gives NullPointerException, other values ClassCastException.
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
