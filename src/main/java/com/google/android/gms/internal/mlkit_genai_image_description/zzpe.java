/*
 * Acts as a shared Firebase ObjectEncoder, zza, that cannot encode anything, since every path
 * through encode throws. Class loading evaluates a three-level nest: m(zzis.class, new zzin(1)) on
 * the inside, wrapped by m_2 with 2 and by m, then by m_2 with 3 and by m, and finally passed to
 * m_7.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzpe implements ObjectEncoder {
    public static final zzpe zza = new zzpe();

    static {
        // Field descriptor chain, evaluated once; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
