/*
 * Provides a shared ObjectEncoder whose encode cannot complete normally; when the class is
 * initialized, a four-deep chain of nested static calls combines zzan.class with the numbers 1 to
 * 4.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfc implements ObjectEncoder {
    /**
     * Assigned first, because static initializers run in text order; a failure in the block below
     * makes the whole class, and this field, unusable.
     */
    public static final zzfc zza = new zzfc();

    static {
        // Builds the descriptor chain for tags 1 to 4; the result is unused.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)));
    }

    // Always throws: a null value gives a NullPointerException, anything else a ClassCastException.
    @Override
    public final void encode(Object value, Object contextObject) {
        if (value == null) {
            // A null context survives this cast; other non-ObjectEncoderContext values throw
            // ClassCastException here.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
