package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TwoLevelSchemaEncoder implements ObjectEncoder {
    public static final TwoLevelSchemaEncoder INSTANCE = new TwoLevelSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // Tags run 1, 2, 3 from the inner FieldTagValue outward: m is applied three times and m_5
        // twice, with 2 then 3.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            // A context that is not an ObjectEncoderContext makes this cast throw
            // ClassCastException before the NullPointerException.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
