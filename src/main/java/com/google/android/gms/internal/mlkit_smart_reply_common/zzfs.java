/*
 * Firebase ObjectEncoder whose class initialization feeds zzan.class and a new zzai(1) through
 * nested MemoryCategory$EnumUnboxingLocalUtility calls, and whose encode never completes normally.
 * Holding no instance state, it is reached through one shared instance.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfs implements ObjectEncoder {
    public static final zzfs zza = new zzfs();

    static {
        // Builds the field descriptors; the result is not kept.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        Class<zzan> fourthType = zzan.class;
        // Innermost first: m on firstType and zzai(1), m_6 with 2, then m and m_6 for secondType
        // with 3, thirdType with 4 and fourthType with 5, and last m on zzan.class wrapped by m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)), 5)));
    }

    // A null value fails with a NullPointerException, any other with a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // The cast runs before the throw, so a context that is not an ObjectEncoderContext
            // yields a ClassCastException even for a null value.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
