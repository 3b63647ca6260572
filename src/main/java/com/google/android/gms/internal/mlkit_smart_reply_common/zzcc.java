/*
 * Exposes one shared ObjectEncoder, zza, whose encode method throws on every call; the static
 * block runs once at class load, after zza is assigned.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzcc implements ObjectEncoder {
    public static final zzcc zza = new zzcc();

    static {
        // All four locals and the literal hold zzan.class, so m sees that same class five times.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        Class<zzan> fourthType = zzan.class;
        // Evaluation starts at the innermost call, where m takes firstType and zzai(1); m_6 then
        // adds 2, 3, 4 and 5 in turn, and m_7 wraps the outermost m.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // With null, the context cast runs first, so a context of the wrong type throws
        // ClassCastException; otherwise throw null raises NullPointerException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Any non-null value lands here.
        throw new ClassCastException();
    }
}
