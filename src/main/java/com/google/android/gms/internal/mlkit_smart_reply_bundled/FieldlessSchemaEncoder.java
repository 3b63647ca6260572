package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FieldlessSchemaEncoder implements ObjectEncoder {
    public static final FieldlessSchemaEncoder INSTANCE = new FieldlessSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // FieldTagValue(1) goes through m once, with no m_5 step; the static block runs after
        // INSTANCE is assigned, in textual order.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(1)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            // If contextObject is not an ObjectEncoderContext, this cast throws ClassCastException
            // before the NullPointerException is reached.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
