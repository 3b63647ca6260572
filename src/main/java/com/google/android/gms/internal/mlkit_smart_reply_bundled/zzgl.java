package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless encoder used through zza; the static block runs once on first class initialization.
 */
public final class zzgl implements ObjectEncoder {
    public static final zzgl zza = new zzgl();

    // Builds the field descriptor chain for zzah; the result is not kept.
    static {
        // Indices go from 1 in the innermost zzac to 3 at the outermost wrap, one level per
        // number.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)),
                2)), 3)));
    }

    // No fields are written: a null value fails after the context cast, any other value is rejected.
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) {
        if (value == null) {
            // A non-ObjectEncoderContext target fails here with ClassCastException first.
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
