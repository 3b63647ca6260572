/*
 * Offers one shared ObjectEncoder; loading the class runs two nested m calls on zzhn.class around
 * a zzhi(1) seed and throws the result away.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrw implements ObjectEncoder {
    public static final zzrw zza = new zzrw();

    static {
        Class<zzhn> type = zzhn.class;
        // Evaluation order: m(type, new zzhi(1)), then m_3 with the integer 2, then m on
        // zzhn.class, and m_7 on the final value.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(type, new zzhi(1)),
                2)));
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
