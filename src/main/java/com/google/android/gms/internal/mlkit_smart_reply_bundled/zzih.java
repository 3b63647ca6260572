/*
 * Supplies one shared ObjectEncoder that never encodes successfully; loading the class runs a
 * chain of calls on zzah.class and discards the result.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzih implements ObjectEncoder {
    /**
     * Built before the static block, because static initializers run in source order.
     */
    public static final zzih zza = new zzih();

    // Builds the nested descriptor chain for zzah; the result is not kept.
    static {
        Class<zzah> depth1Type = zzah.class;
        Class<zzah> depth2Type = zzah.class;
        Class<zzah> depth3Type = zzah.class;
        // Evaluated inside out: m(depth1Type, new zzac(1)) feeds m_5 with 2, then m and m_5 repeat
        // with depth2Type and 3, then depth3Type and 4, before m with zzah.class and m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth3Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth1Type, new zzac(1)),
                2)), 3)), 4)));
    }

    // Encoding is not supported: a null value throws NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // The cast runs first, so a non-null context of another type raises
            // ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
