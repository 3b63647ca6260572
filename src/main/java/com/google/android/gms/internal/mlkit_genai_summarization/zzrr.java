/*
 * Provides one shared ObjectEncoder; its static block nests five m calls on zzhn.class around a
 * zzhi(1) seed and throws the final value away.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrr implements ObjectEncoder {
    public static final zzrr zza = new zzrr();

    static {
        // The four locals all equal zzhn.class and name the layers from innermost (firstType) to
        // fourthType, just below the outermost call.
        Class<zzhn> firstType = zzhn.class;
        Class<zzhn> secondType = zzhn.class;
        Class<zzhn> thirdType = zzhn.class;
        Class<zzhn> fourthType = zzhn.class;
        // Inside out: m on firstType wraps zzhi(1), then m_3 calls take 2, 3, 4 and 5 in turn,
        // each followed by an m call on the next type out, so five m calls and four m_3 calls run
        // before m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
                2)), 3)), 4)), 5)));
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
