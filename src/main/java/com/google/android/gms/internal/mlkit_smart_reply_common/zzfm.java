/*
 * Firebase ObjectEncoder whose class initialization runs nested
 * MemoryCategory$EnumUnboxingLocalUtility calls over zzan.class and a new zzai(1), and whose
 * encode never completes normally.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfm implements ObjectEncoder {
    /**
     * Created before the static block, since static initializers run in textual order; with no
     * fields the single instance can be shared.
     */
    public static final zzfm zza = new zzfm();

    static {
        // Builds the field descriptors; the result is not kept.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        // Innermost first: m on firstType and zzai(1), m_6 with 2, then m and m_6 for secondType
        // with 3 and thirdType with 4, and last m on zzan.class wrapped by m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)));
    }

    // A null value fails with a NullPointerException, any other with a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
