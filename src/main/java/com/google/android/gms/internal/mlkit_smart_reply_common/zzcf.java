/*
 * Exposes one shared ObjectEncoder, zza, whose encode method throws on every call; the static
 * block runs once at class load, after zza exists.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzcf implements ObjectEncoder {
    public static final zzcf zza = new zzcf();

    static {
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        // zzan.class passes to m three times, with 1 inside zzai and then 2 and 3 handed to m_6
        // from the innermost call outward.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Null triggers throw null, which raises NullPointerException; non-null values raise
        // ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
