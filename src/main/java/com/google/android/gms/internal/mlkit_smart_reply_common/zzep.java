/*
 * Supplies a shared ObjectEncoder that throws on every encode call, after a class-load step that
 * nests static calls over zzan.class with the numbers 1 to 3.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzep implements ObjectEncoder {
    public static final zzep zza = new zzep();

    static {
        // Builds the descriptor chain for tags 1 to 3; the result is unused.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        // Innermost first: zzan.class with new zzai(1), then two outer levels add 2 and 3, and m_7
        // receives the result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)));
    }

    // Always throws: a null value gives a NullPointerException, anything else a ClassCastException.
    @Override
    public final void encode(Object value, Object contextObject) {
        if (value == null) {
            // Casting a null context succeeds, so a null value with a null context reaches the
            // NullPointerException below.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
