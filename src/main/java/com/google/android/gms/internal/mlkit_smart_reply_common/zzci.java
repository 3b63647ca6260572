/*
 * Exposes one shared ObjectEncoder, zza, whose encode method throws on every call; the static
 * block runs once at class load, after zza is created.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzci implements ObjectEncoder {
    public static final zzci zza = new zzci();

    static {
        // The five locals and the literal all name zzan, so m receives zzan.class six times.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        Class<zzan> fourthType = zzan.class;
        Class<zzan> fifthType = zzan.class;
        // Evaluation starts at the innermost call, where m gets firstType and zzai(1); m_6 then
        // adds 2, then 3, 4, 5 and 6, and m_7 takes the outermost m with zzan.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // For null, the context is cast before the throw, so a context of the wrong type fails
        // with ClassCastException; otherwise throw null raises NullPointerException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Non-null values always end here.
        throw new ClassCastException();
    }
}
