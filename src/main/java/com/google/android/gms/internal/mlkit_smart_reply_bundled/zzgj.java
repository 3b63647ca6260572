package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless and shared through zza; the static block runs once at class initialization.
 */
public final class zzgj implements ObjectEncoder {
    public static final zzgj zza = new zzgj();

    // Builds the field descriptor for zzah; the result is not kept.
    static {
        // Only index 1 is built here, with no wrapping step around it.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    // No fields are written: a null value fails after the context cast, any other value is rejected.
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
