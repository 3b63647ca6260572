package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzdd implements ObjectEncoder {
    public static final zzdd zza = new zzdd();

    // Builds the field properties; the result is not kept.
    static {
        // This is a single call with 1 and no numbered wrapping. Any exception here fails class
        // initialization.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(1)));
    }

    // Not supported: null input throws NullPointerException, any other input ClassCastException.
    @Override
    public final void encode(Object input, Object objectEncoderContext) {
        if (input == null) {
            // A context of the wrong type makes this cast throw ClassCastException before the
            // NullPointerException.
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
