/*
 * Provides one shared ObjectEncoder; class initialization sends EncodedMessage.class and
 * FieldTag(1) through a single helper pair, keeps nothing, and encode always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OneFieldRepeatEncoder implements ObjectEncoder {
    public static final OneFieldRepeatEncoder INSTANCE;

    static {
        INSTANCE = new OneFieldRepeatEncoder();
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(EncodedMessage.class, new FieldTag(1)));
    }

    /**
     * Always throws: NullPointerException for a null value, ClassCastException otherwise.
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
