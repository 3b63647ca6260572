/*
 * A single shared ObjectEncoder whose static block, run once at class load, nests calls over
 * FieldTag, starting from FieldTagValue(1) and wrapping it with 2, 3, 4 and 5. encode always ends
 * in an exception: NullPointerException for a null value and ClassCastException for any other.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FiveLevelSchemaEncoder implements ObjectEncoder {
    public static final FiveLevelSchemaEncoder INSTANCE = new FiveLevelSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // The innermost call takes FieldTagValue(1), and each enclosing level adds the next
        // literal up to 5.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(1)),
                2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            // A context of the wrong type throws ClassCastException here, before the null throw
            // below is reached.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
