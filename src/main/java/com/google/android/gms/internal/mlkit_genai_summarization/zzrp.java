/*
 * Offers one shared ObjectEncoder instance; its static block nests four helper calls on zzhn.class
 * around a zzhi(1) seed and discards the value.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrp implements ObjectEncoder {
    public static final zzrp zza = new zzrp();

    static {
        // All three locals hold zzhn.class; they mark the layers of the nesting below, from
        // firstType innermost out to thirdType.
        Class<zzhn> firstType = zzhn.class;
        Class<zzhn> secondType = zzhn.class;
        Class<zzhn> thirdType = zzhn.class;
        // Inside out: m on firstType wraps zzhi(1), then each m_3 takes the next integer 2, 3 and
        // 4 between m calls on secondType, thirdType and zzhn.class, so four m calls and three m_3
        // calls run before m_7, whose result is not stored.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
                2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
