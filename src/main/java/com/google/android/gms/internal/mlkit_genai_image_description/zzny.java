/*
 * Keeps a shared ObjectEncoder instance and, when the class is first initialized, runs a six-level
 * chain of MemoryCategory$EnumUnboxingLocalUtility calls over zzis.class, numbered 1 from new
 * zzin(1) and then 2 through 7 by m_2. m_7 gets the result and the code discards it.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzny implements ObjectEncoder {
    public static final zzny zza = new zzny();

    static {
        // All six locals reference the same zzis.class object, and only their position in the
        // chain differs.
        Class<zzis> field1Type = zzis.class;
        Class<zzis> field2Type = zzis.class;
        Class<zzis> field3Type = zzis.class;
        Class<zzis> field4Type = zzis.class;
        Class<zzis> field5Type = zzis.class;
        Class<zzis> field6Type = zzis.class;
        // Innermost first: m(field1Type, zzin(1)) and m_2 with 2, then field2Type with 3, through
        // field6Type with 7. The outer m uses zzis.class, so seven levels are numbered in total.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field6Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field5Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field4Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field3Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field1Type, new zzin(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    /**
     * A null value raises NullPointerException after the context cast; a non-null value raises
     * ClassCastException.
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
