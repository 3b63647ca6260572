/*
 * Provides one shared ObjectEncoder; class initialization hands EncodedMessage.class and
 * FieldTag(1) to a single helper pair without keeping the result, and encode always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OneFieldEncoder implements ObjectEncoder {
    public static final OneFieldEncoder INSTANCE;

    static {
        INSTANCE = new OneFieldEncoder();
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new FieldTag(1)));
    }

    /**
     * Null value throws NullPointerException; any other value throws ClassCastException.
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
