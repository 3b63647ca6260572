/*
 * Serves as a Firebase ObjectEncoder singleton whose encode never returns normally: a null value
 * ends in NullPointerException and anything else in ClassCastException. Loading the class first
 * builds zza. It then evaluates a five-level nested m and m_2 chain over zzis.class, seeded by new
 * zzin(1) and passing 2 to 5 outward, and hands the result to m_7.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzoz implements ObjectEncoder {
    public static final zzoz zza = new zzoz();

    static {
        // Field descriptor chain, evaluated once; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)),
                2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        // Reached for every non-null value, whatever its type.
        throw new ClassCastException();
    }
}
