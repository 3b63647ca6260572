package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ChainedSchemaEncoder implements ObjectEncoder {
    public static final ChainedSchemaEncoder INSTANCE = new ChainedSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // Tags run 1 then 2 from the inner FieldTagValue outward: m is applied twice and m_5 once.
        // INSTANCE is already set when this runs.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            // A wrong context type makes this cast throw ClassCastException first.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
