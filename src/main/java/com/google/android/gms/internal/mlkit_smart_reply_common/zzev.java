/*
 * Offers a shared ObjectEncoder whose encode throws for any argument. At class initialization it
 * evaluates nine nested levels of static calls, combining zzan.class with the numbers 1 through 9.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzev implements ObjectEncoder {
    /**
     * Assigned before the static block; an exception from that block fails class initialization,
     * after which reading this field throws NoClassDefFoundError.
     */
    public static final zzev zza = new zzev();

    static {
        // Builds the descriptor chain for tags 1 to 9; the result is unused.
        Class<zzan> firstType = zzan.class;
        // These eight locals and the outermost literal all refer to the one zzan.class object.
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        Class<zzan> fourthType = zzan.class;
        Class<zzan> fifthType = zzan.class;
        Class<zzan> sixthType = zzan.class;
        Class<zzan> seventhType = zzan.class;
        Class<zzan> eighthType = zzan.class;
        // Innermost first: zzan.class with new zzai(1); each of the eight outer levels then adds
        // the next number from 2 to 9 before m_7 takes the final result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(eighthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(seventhType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(sixthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    // Always throws: a null value gives a NullPointerException, anything else a ClassCastException.
    @Override
    public final void encode(Object value, Object contextObject) {
        if (value == null) {
            // Null passes the cast, so a null value with a null context ends in
            // NullPointerException; other context types fail here with ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
