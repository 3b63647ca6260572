/*
 * Exposes a static ObjectEncoder instance; loading the class runs a three-step call chain on
 * zzis.class, and encode throws for every input.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqe implements ObjectEncoder {
    public static final zzqe zza = new zzqe();

    static {
        Class<zzis> firstType = zzis.class;
        Class<zzis> secondType = zzis.class;
        // Runs inside out: m(firstType, new zzin(1)), m_2 with 2, m with secondType, m_2 with 3, m
        // with zzis.class, then m_7; every class argument is zzis.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)), 3)));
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
