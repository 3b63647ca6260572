/*
 * A shared ObjectEncoder instance. Its static initializer nests calls over FieldTag that begin at
 * FieldTagValue(1) and add the numbers 2 through 7, seven values in all, and then drops the
 * result. encode never completes normally: a null value triggers throw null, which raises
 * NullPointerException, and a non-null value of any kind raises ClassCastException.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SixLevelSchemaEncoder implements ObjectEncoder {
    public static final SixLevelSchemaEncoder INSTANCE = new SixLevelSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // Counting outward from FieldTagValue(1), there are seven levels, numbered 1 to 7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            // This cast runs before the throw, so a non-null context that is not an
            // ObjectEncoderContext fails here with ClassCastException.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            throw null;
        }
        // Every non-null value reaches this line, so encode never touches the context for real
        // input.
        throw new ClassCastException();
    }
}
