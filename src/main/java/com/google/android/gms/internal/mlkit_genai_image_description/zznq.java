/*
 * Keeps one shared ObjectEncoder instance and, when the class loads, runs an eleven-level nested
 * call chain that pairs zzis.class with the numbers 1 through 11 in order. The field zza is
 * assigned before that chain because static initializers run in textual order. The encode method
 * never returns: it throws NullPointerException for a null value and ClassCastException otherwise.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznq implements ObjectEncoder {
    public static final zznq zza = new zznq();

    // Field property setup; the resulting descriptors are not kept.
    static {
        // All ten locals refer to the same zzis.class object; the separate names only mark the
        // level each one feeds.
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
        // Arguments evaluate innermost first, so firstType receives zzin(1) and sixthType the
        // wrapped value carrying 6. The literal zzis.class comes last, with 11.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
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
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The cast runs before the throw, so a context of the wrong type fails with
        // ClassCastException instead.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
