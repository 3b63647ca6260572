package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IndexedSchemaEncoder implements ObjectEncoder {
    public static final IndexedSchemaEncoder INSTANCE = new IndexedSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // Tags run 1 then 2 from the inner FieldTagValue outward: m is applied twice and m_5 once.
        // INSTANCE is set first, in textual order.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            // A non-ObjectEncoderContext context makes this cast throw ClassCastException instead
            // of the NullPointerException.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
