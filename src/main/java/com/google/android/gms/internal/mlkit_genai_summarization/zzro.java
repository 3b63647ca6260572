/*
 * Exposes one shared ObjectEncoder; its static block makes a single helper call over zzhn.class
 * and a new zzhi(1) when the class loads.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzro implements ObjectEncoder {
    public static final zzro zza = new zzro();

    static {
        // There is no m_3 layer here, unlike the other encoders: the one m call feeds m_7
        // directly, and the value that comes back is dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)));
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
