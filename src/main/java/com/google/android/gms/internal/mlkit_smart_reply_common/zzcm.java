/*
 * Exposes one shared ObjectEncoder, zza, whose encode method throws on every call; the static
 * block runs once at class load, after zza is created.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzcm implements ObjectEncoder {
    public static final zzcm zza = new zzcm();

    static {
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        // m receives zzan.class three times: the number 1 goes into zzai, then m_6 gets 2 and 3,
        // and the outermost result goes to m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Null leads to NullPointerException through throw null; any non-null value raises
        // ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
