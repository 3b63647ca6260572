package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfj implements ObjectEncoder {
    /**
     * Created during class initialization, so it exists before the static block below runs.
     */
    public static final zzfj zza = new zzfj();

    static {
        // Builds the field descriptor; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(1)));
    }

    // A null value fails with a NullPointerException, any other with a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // A wrong-typed non-null context turns a null value into a ClassCastException here
            // instead.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
