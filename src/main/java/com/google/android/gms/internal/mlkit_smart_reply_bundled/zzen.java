/*
 * An ObjectEncoder with a shared static instance, whose class initialization runs a four-level
 * helper call chain once.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzen implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so zza is already set when the chain below runs.
     */
    public static final zzen zza = new zzen();

    static {
        Class<zzah> firstType = zzah.class;
        Class<zzah> secondType = zzah.class;
        Class<zzah> thirdType = zzah.class;
        // Evaluated inside out: m(firstType, new zzac(1)), m_5 with 2, m with secondType, m_5 with
        // 3, m with thirdType, m_5 with 4, and finally m with zzah.class for m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzac(1)),
                2)), 3)), 4)));
    }

    // Every call fails: null values throw a NullPointerException, others a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // The cast runs before the throw, so a null value with a wrongly typed context fails
            // with a ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
