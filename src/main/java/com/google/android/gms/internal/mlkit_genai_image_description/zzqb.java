/*
 * Exposes a static ObjectEncoder instance; loading the class runs a six-step call chain on
 * zzis.class, and encode throws for every input.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqb implements ObjectEncoder {
    /**
     * Assigned before the static block runs, because Java runs static initializers in source
     * order.
     */
    public static final zzqb zza = new zzqb();

    static {
        // Each of the five locals holds zzis.class; firstType feeds the innermost call and
        // fifthType the outermost m before the final one.
        Class<zzis> firstType = zzis.class;
        Class<zzis> secondType = zzis.class;
        Class<zzis> thirdType = zzis.class;
        Class<zzis> fourthType = zzis.class;
        Class<zzis> fifthType = zzis.class;
        // Runs inside out from m(firstType, new zzin(1)); each m result goes to m_2 with 2, 3, 4,
        // 5 and then 6, and the outermost m result goes to m_7; a throw here fails class
        // initialization.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)), 3)), 4)), 5)), 6)));
    }

    // Never encodes anything: a null value fails with a NullPointerException, any other value is rejected.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // The cast runs before the throw, so a context that is not an ObjectEncoderContext
            // gives ClassCastException, not NullPointerException.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // The context is not read on this path, so the outcome is the same for any context, null
        // included.
        throw new ClassCastException();
    }
}
