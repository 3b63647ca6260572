/*
 * Firebase ObjectEncoder singleton whose encode throws on every call, with NullPointerException
 * for a null value and ClassCastException for any other. The static block nests two m(zzis.class,
 * ...) calls: the inner one is seeded with new zzin(1), the outer one receives m_2(..., 2), and
 * the result goes to m_7.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzpb implements ObjectEncoder {
    public static final zzpb zza = new zzpb();

    static {
        // Field descriptor chain, evaluated once; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)),
                2)));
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
