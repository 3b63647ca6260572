package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfo implements ObjectEncoder {
    /**
     * Set during class initialization, before the static block below performs its call.
     */
    public static final zzfo zza = new zzfo();

    static {
        // Builds the field descriptor; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(1)));
    }

    // A null value fails with a NullPointerException, any other with a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // When value is null, a wrongly typed non-null context throws ClassCastException at
            // this cast.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
