/*
 * Keeps one ObjectEncoder instance that never completes an encode, and at class load evaluates a
 * four-level nest of calls on zzah.class, keeping nothing.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zziw implements ObjectEncoder {
    /**
     * Any exception from the static block fails class initialization, leaving this field
     * unreachable.
     */
    public static final zziw zza = new zziw();

    // Builds the nested descriptor chain for zzah; the result is not kept.
    static {
        Class<zzah> depth1Type = zzah.class;
        Class<zzah> depth2Type = zzah.class;
        Class<zzah> depth3Type = zzah.class;
        Class<zzah> depth4Type = zzah.class;
        // Inner to outer: m on depth1Type with new zzac(1), m_5 with 2, then m on depth2Type,
        // depth3Type and depth4Type, each followed by m_5 with 3, 4 and 5, then m on zzah.class
        // and m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth4Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth3Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth1Type, new zzac(1)),
                2)), 3)), 4)), 5)));
    }

    // Encoding is not supported: a null value throws NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // Since the cast runs first, a non-null context of the wrong type throws
            // ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
