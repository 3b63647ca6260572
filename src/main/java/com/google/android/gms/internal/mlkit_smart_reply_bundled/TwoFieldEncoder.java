/*
 * Provides one shared ObjectEncoder whose class initializer passes EncodedMessage.class and the
 * numbers 1 and 2 through a short nested helper chain, keeping no result; encode always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TwoFieldEncoder implements ObjectEncoder {
    public static final TwoFieldEncoder INSTANCE;

    static {
        INSTANCE = new TwoFieldEncoder();
        final Class<EncodedMessage> tag1Type = EncodedMessage.class;
        // Innermost first: tag1Type with FieldTag(1), then 2 with the literal
        // EncodedMessage.class; the result is dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(tag1Type, new FieldTag(1)),
                2)));
    }

    /**
     * Never returns normally: null gives NullPointerException, other values ClassCastException.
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
