/*
 * An ObjectEncoder exposing one shared static instance, whose class initialization runs a nested
 * helper call chain once.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzeo implements ObjectEncoder {
    public static final zzeo zza = new zzeo();

    static {
        Class<zzah> firstType = zzah.class;
        Class<zzah> secondType = zzah.class;
        // The order is inside out: m gets firstType and new zzac(1), m_5 gets 2, m gets
        // secondType, m_5 gets 3, and the last m with zzah.class feeds m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzac(1)),
                2)), 3)));
    }

    // Every call fails: null values throw a NullPointerException, others a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // Since this cast precedes the throw, a null value with a context of another type ends
            // in a ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
