/*
 * Keeps one shared ObjectEncoder instance and, when the class is first initialized, runs a nested
 * chain of MemoryCategory$EnumUnboxingLocalUtility calls over zzis.class. The chain starts from
 * new zzin(1) and passes the integers 2 through 15 outward, one per m_2 call, so fifteen levels
 * are numbered in all. m_7 receives the final value and the code drops it. encode throws on every
 * path.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznt implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance is assigned before the static
     * block below runs.
     */
    public static final zznt zza = new zznt();

    static {
        // All fourteen locals hold the same zzis.class object; each only marks which m call it
        // feeds, with field1Type innermost.
        Class<zzis> field1Type = zzis.class;
        Class<zzis> field2Type = zzis.class;
        Class<zzis> field3Type = zzis.class;
        Class<zzis> field4Type = zzis.class;
        Class<zzis> field5Type = zzis.class;
        Class<zzis> field6Type = zzis.class;
        Class<zzis> field7Type = zzis.class;
        Class<zzis> field8Type = zzis.class;
        Class<zzis> field9Type = zzis.class;
        Class<zzis> field10Type = zzis.class;
        Class<zzis> field11Type = zzis.class;
        Class<zzis> field12Type = zzis.class;
        Class<zzis> field13Type = zzis.class;
        Class<zzis> field14Type = zzis.class;
        // Read from the inside out: m(field1Type, new zzin(1)) is wrapped by m_2(..., 2), that by
        // m(field2Type, ...) and m_2(..., 3), and so on until field14Type pairs with 15. The
        // outermost m takes zzis.class directly. Because the value m_7 returns is discarded, only
        // what these calls do along the way can matter, and a new level needs its own m, m_2 and
        // next number.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field14Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field13Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field12Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field11Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field10Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field9Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field8Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field7Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field6Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field5Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field4Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field3Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field2Type,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(field1Type, new zzin(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)));
    }

    /**
     * A null value is first cast to ObjectEncoderContext, which throws ClassCastException for
     * another context type, and then throw null raises NullPointerException; any non-null value
     * raises ClassCastException at once.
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
