/*
 * Provides a shared ObjectEncoder singleton; its static block nests three m calls on zzhn.class
 * around zzhi(1) and discards what comes back.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrx implements ObjectEncoder {
    public static final zzrx zza = new zzrx();

    static {
        // Both locals equal zzhn.class and mark the inner layers: firstType is innermost, and
        // secondType sits under the outer call.
        Class<zzhn> firstType = zzhn.class;
        Class<zzhn> secondType = zzhn.class;
        // Inside out: m on firstType wraps zzhi(1), m_3 adds 2, m on secondType wraps that, m_3
        // adds 3, and an m call on zzhn.class runs before m_7, so three m and two m_3 calls run in
        // all.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
                2)), 3)));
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
