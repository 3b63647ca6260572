/*
 * One shared, stateless ObjectEncoder. Loading the class runs a static block that nests calls over
 * FieldTag, starting from FieldTagValue(1) and wrapping it with the numbers 2 through 8 in turn.
 * Its encode method has no path that returns: a null value ends in throw null, which raises
 * NullPointerException, and every other value gets a ClassCastException.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EightLevelSchemaEncoder implements ObjectEncoder {
    public static final EightLevelSchemaEncoder INSTANCE = new EightLevelSchemaEncoder();

    // Builds the field descriptor chain at class load; the result is not kept.
    static {
        // Read from the inside out, the literals run 1, 2, 3 and so on up to 8, with one number
        // for each level of nesting.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(FieldTag.class, new FieldTagValue(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only null gets past the message cast, and it fails with a NullPointerException.
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
            // The cast above runs first. A non-null context of another type therefore fails with
            // ClassCastException before this line, while a null context passes the cast.
            throw null;
        }
        // Any non-null value lands here, whatever its type, so no object is ever written to the
        // context.
        throw new ClassCastException();
    }
}
