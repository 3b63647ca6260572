/*
 * A singleton ObjectEncoder whose encode method never returns normally. Loading the class first
 * creates zza, then runs the static block, which nests helper calls over zzah.class with the
 * integers 1 to 7.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzgi implements ObjectEncoder {
    public static final zzgi zza = new zzgi();

    // Builds the field descriptor chain for zzah; the result is not kept.
    static {
        // Evaluation runs inside out: m(zzah.class, new zzac(1)) first, then m_5 with 2, m again,
        // and so on up to m_5 with 7, then the outer m and finally m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    // No fields are written: a null value fails after the context cast, any other value is rejected.
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) {
        // For a null value, a non-null target that is not an ObjectEncoderContext fails the cast
        // with ClassCastException; any other target reaches throw null, which raises
        // NullPointerException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        // A non-null value throws here without reading target, so the target's type matters only
        // when value is null.
        throw new ClassCastException();
    }
}
