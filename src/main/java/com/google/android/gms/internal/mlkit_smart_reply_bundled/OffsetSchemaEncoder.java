package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OffsetSchemaEncoder implements ObjectEncoder {
    public static final OffsetSchemaEncoder INSTANCE = new OffsetSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // This chain starts at 3, not 1: the values are 3, 4, 5 from the inner FieldTagValue
        // outward, so m runs three times and m_5 twice.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(3)),
                4)), 5)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            // With a wrong context type this cast throws ClassCastException first.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
