/*
 * Holds one ObjectEncoder instance whose encode never returns normally; class initialization also
 * evaluates a three-level nested call chain built from zzan.class and the numbers 1, 2 and 3.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzeq implements ObjectEncoder {
    /**
     * Assigned before the static block; if that block throws, class initialization fails and later
     * access to this field gives NoClassDefFoundError.
     */
    public static final zzeq zza = new zzeq();

    static {
        // Builds the descriptor chain for tags 1 to 3; the result is unused.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)));
    }

    // Always throws: a null value gives a NullPointerException, anything else a ClassCastException.
    @Override
    public final void encode(Object value, Object contextObject) {
        if (value == null) {
            // A context that is neither null nor an ObjectEncoderContext makes this cast throw
            // ClassCastException before the throw below.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
