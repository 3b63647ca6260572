/*
 * Exposes a static ObjectEncoder instance; loading the class runs a two-step call chain on
 * zzis.class, and encode throws for every input.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqd implements ObjectEncoder {
    public static final zzqd zza = new zzqd();

    static {
        Class<zzis> firstType = zzis.class;
        // Runs inside out: m(firstType, new zzin(1)), then m_2 with 2, then m with zzis.class,
        // then m_7; any throw here fails class initialization.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)));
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
        throw new ClassCastException();
    }
}
