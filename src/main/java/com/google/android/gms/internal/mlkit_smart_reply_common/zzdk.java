/*
 * Shared ObjectEncoder whose encode always throws; class initialization runs a nested call chain
 * over zzan.class and the integers 1 to 3.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzdk implements ObjectEncoder {
    /**
     * Initialized before the static block, as Java runs static initializers in source order.
     */
    public static final zzdk zza = new zzdk();

    static {
        Class<zzan> propertyType = zzan.class;
        Class<zzan> propertyType2 = zzan.class;
        // From inner to outer, the chain receives 1 through new zzai(1), then 2 and 3 through m_6,
        // and stores nothing.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType2,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(propertyType, new zzai(1)),
                2)), 3)));
    }

    // Encoding is unsupported: a null value throws NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object value, Object rawContext) {
        if (value == null) {
            // For a null value, a rawContext of another type fails this cast with
            // ClassCastException first.
            ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
