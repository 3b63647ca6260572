/*
 * Holds a shared ObjectEncoder instance and, at class initialization, builds a two-level chain of
 * MemoryCategory$EnumUnboxingLocalUtility calls over zzis.class. m_7 receives the chain, and its
 * return value is dropped.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzob implements ObjectEncoder {
    public static final zzob zza = new zzob();

    static {
        // Both locals are zzis.class. From the inside, field1Type goes with zzin(1) and 2,
        // field2Type with 3, and zzis.class with the outer m.
        Class<zzis> field1Type = zzis.class;
        Class<zzis> field2Type = zzis.class;
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field1Type, new zzin(1)),
                2)), 3)));
    }

    /**
     * No path returns: NullPointerException follows for null, ClassCastException for anything
     * else.
     */
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
