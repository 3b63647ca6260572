/*
 * Keeps one shared ObjectEncoder instance in zza, set before the static block because static
 * initializers run in textual order. Loading the class runs a six-level nested call chain over
 * zzis.class, and encode throws for every input.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzno implements ObjectEncoder {
    public static final zzno zza = new zzno();

    // Field property setup; the resulting descriptors are not kept.
    static {
        Class<zzis> firstType = zzis.class;
        Class<zzis> secondType = zzis.class;
        Class<zzis> thirdType = zzis.class;
        Class<zzis> fourthType = zzis.class;
        Class<zzis> fifthType = zzis.class;
        // Evaluation goes inside out: firstType gets zzin(1), then each next level gets the
        // previous result wrapped with one more. So fifthType sees 5 and the literal zzis.class
        // sees 6.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Non-null values end here without reading the context.
        throw new ClassCastException();
    }
}
