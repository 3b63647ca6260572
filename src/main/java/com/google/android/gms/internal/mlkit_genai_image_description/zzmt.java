/*
 * Keeps one shared encoder instance, and at class load runs a three-level helper chain over
 * zzis.class seeded with new zzin(1) and the numbers 2 and 3.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzmt implements ObjectEncoder {
    /**
     * This field is assigned during class initialization, ahead of the static block.
     */
    public static final zzmt zza = new zzmt();

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<zzis> cls = zzis.class;
        // Java evaluates nested arguments innermost first, so the order is: zzin(1), m, m_2 with
        // 2, m, m_2 with 3, m, and finally m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, new zzin(1)), 2)), 3)));
    }
}
