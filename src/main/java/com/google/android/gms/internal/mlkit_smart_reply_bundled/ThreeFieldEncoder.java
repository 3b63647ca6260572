/*
 * Provides one shared ObjectEncoder whose class initializer runs EncodedMessage.class and the
 * numbers 1 to 3 through a nested helper chain, discarding the result; encode throws for every
 * value.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ThreeFieldEncoder implements ObjectEncoder {
    public static final ThreeFieldEncoder INSTANCE;

    static {
        INSTANCE = new ThreeFieldEncoder();
        // Both locals plus the outer literal make three class arguments for the three numbers.
        final Class<EncodedMessage> tag1Type = EncodedMessage.class;
        final Class<EncodedMessage> tag2Type = EncodedMessage.class;
        // Evaluation order: tag1Type with FieldTag(1), then 2 with tag2Type, then 3 with
        // EncodedMessage.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag1Type, new FieldTag(1)),
                2)), 3)));
    }

    /**
     * Null throws NullPointerException; anything else throws ClassCastException.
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
