/*
 * Holds one shared ObjectEncoder whose encode method throws on every call, along with a static
 * block that runs once when the class loads.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzce implements ObjectEncoder {
    /**
     * Because static initialisers run in source order, this instance is created before the static
     * block below runs.
     */
    public static final zzce zza = new zzce();

    static {
        // The six locals and the final literal all name zzan, so m is handed zzan.class seven
        // times.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        Class<zzan> fourthType = zzan.class;
        Class<zzan> fifthType = zzan.class;
        Class<zzan> sixthType = zzan.class;
        // Reading from the innermost call, m takes firstType and zzai(1), and m_6 adds 2; the
        // pattern repeats up to 7, then m takes zzan.class and m_7 closes the chain.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(sixthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // For null, encoderContext is cast first, and a context of the wrong type throws
        // ClassCastException; otherwise throw null raises NullPointerException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Every non-null value reaches this throw.
        throw new ClassCastException();
    }
}
