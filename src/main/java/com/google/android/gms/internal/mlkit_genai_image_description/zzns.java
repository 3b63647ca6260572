/*
 * Keeps one shared ObjectEncoder instance and, when the class loads, runs a seventeen-level nested
 * chain that pairs zzis.class with the numbers 1 through 17. The field zza is assigned before that
 * chain because static initializers run in textual order. If any call in the chain throws, class
 * initialization fails. The encode method never returns normally and never writes to its context.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzns implements ObjectEncoder {
    public static final zzns zza = new zzns();

    // Field property setup; the resulting descriptors are not kept.
    static {
        // Sixteen locals and the literal zzis.class below are the same class object, one per
        // nesting level.
        Class<zzis> firstType = zzis.class;
        Class<zzis> secondType = zzis.class;
        Class<zzis> thirdType = zzis.class;
        Class<zzis> fourthType = zzis.class;
        Class<zzis> fifthType = zzis.class;
        Class<zzis> sixthType = zzis.class;
        Class<zzis> seventhType = zzis.class;
        Class<zzis> eighthType = zzis.class;
        Class<zzis> ninthType = zzis.class;
        Class<zzis> tenthType = zzis.class;
        Class<zzis> eleventhType = zzis.class;
        Class<zzis> twelfthType = zzis.class;
        Class<zzis> thirteenthType = zzis.class;
        Class<zzis> fourteenthType = zzis.class;
        Class<zzis> fifteenthType = zzis.class;
        Class<zzis> sixteenthType = zzis.class;
        // Java evaluates the innermost argument first, so the call with firstType and zzin(1) runs
        // first and the outermost one last. Each later level k gets the value wrapped with k: for
        // example, thirdType receives the one carrying 3, sixteenthType 16, and the literal
        // zzis.class 17.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(sixteenthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fifteenthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fourteenthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(thirteenthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(twelfthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(eleventhType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(tenthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(ninthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(eighthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(seventhType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(sixthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)), 16)), 17)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value is cast to ObjectEncoderContext and then thrown as NullPointerException. A
        // context of another type fails at the cast with ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Any non-null value throws here without reading the context.
        throw new ClassCastException();
    }
}
