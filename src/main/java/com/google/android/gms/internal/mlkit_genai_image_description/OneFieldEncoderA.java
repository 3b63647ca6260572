/*
 * Supplies one shared ObjectEncoder whose encode always throws. Its static block makes a single m
 * call on FieldProperty.class with a FieldPropertyImpl built with 1 and hands the result to m_7,
 * with no m_2 step.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OneFieldEncoderA implements ObjectEncoder {
    public static final OneFieldEncoderA INSTANCE = new OneFieldEncoderA();

    // Null values fail with a NullPointerException, any other value with a ClassCastException.
    @Override
    public final void encode(Object object, Object encoderContext) {
        if (object == null) {
            // The cast can itself throw ClassCastException before the null is thrown.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldProperty.class, new FieldPropertyImpl(1)));
    }
}
