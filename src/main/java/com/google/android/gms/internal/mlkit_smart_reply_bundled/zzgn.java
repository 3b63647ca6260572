package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through zza; the static block runs once at class initialization.
 */
public final class zzgn implements ObjectEncoder {
    public static final zzgn zza = new zzgn();

    // Builds the field descriptor chain for zzah; the result is not kept.
    static {
        // Two levels: index 1 in the inner zzac, index 2 in the single outer wrap.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)),
                2)));
    }

    // No fields are written: a null value fails after the context cast, any other value is rejected.
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) {
        if (value == null) {
            // A non-ObjectEncoderContext target fails here with ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
