package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zziy implements ObjectEncoder {
    public static final zziy zza = new zziy();

    // Builds the nested descriptor chain for zzah; the result is not kept.
    static {
        Class<zzah> depth1Type = zzah.class;
        // Two m calls: the inner one wraps new zzac(1), m_5 tags that result 2, and the outer m
        // wraps it.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(depth1Type, new zzac(1)),
                2)));
    }

    // Encoding is not supported: a null value throws NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // A context that is not an ObjectEncoderContext fails this cast first, giving
            // ClassCastException instead.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
