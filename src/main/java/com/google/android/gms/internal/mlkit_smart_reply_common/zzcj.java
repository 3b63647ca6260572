/*
 * Offers one shared ObjectEncoder, zza, whose encode method throws on every call; the static block
 * runs once at class load, after zza is built.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzcj implements ObjectEncoder {
    public static final zzcj zza = new zzcj();

    static {
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        // m is handed zzan.class three times: 1 sits in zzai, and m_6 then gets 2 and 3, working
        // outward to m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value raises NullPointerException through throw null; everything else raises
        // ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
