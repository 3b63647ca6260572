/*
 * Provides a single shared ObjectEncoder instance; when the class loads, a static block runs
 * nested helper calls over zzhn.class, seeded with a new zzhi(1).
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrn implements ObjectEncoder {
    public static final zzrn zza = new zzrn();

    static {
        // Property maps are built for their side effects only; the result is not kept.
        Class<zzhn> type = zzhn.class;
        // Read inside out: m(type, zzhi(1)) runs first, m_3 then takes that result and 2, an outer
        // m call on zzhn.class wraps it, and m_7 runs last.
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
