/*
 * Holds one shared ObjectEncoder, zza, whose encode method throws on every call; the static block
 * runs once at class load, after zza exists.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzck implements ObjectEncoder {
    public static final zzck zza = new zzck();

    static {
        // The three locals and the literal all hold zzan.class, so m sees that class four times.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        // Evaluation starts at the innermost call, where m takes firstType and zzai(1); m_6 then
        // adds 2, followed by 3 and 4, and m_7 takes the outermost m.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Null raises NullPointerException via throw null; any non-null value raises
        // ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
