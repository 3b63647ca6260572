/*
 * Holds one shared ObjectEncoder instance whose class initialization also makes a single m call on
 * zzhn.class and zzhi(1), passed to m_7. Encode always throws.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzmu implements ObjectEncoder {
    public static final zzmu zza = new zzmu();

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Every non-null value reaches this line, so nothing is ever written to the context.
        throw new ClassCastException();
    }
}
