/*
 * Keeps one shared ObjectEncoder instance. Loading the class runs a three-level nested chain
 * pairing zzis.class with 1, 2 and 3, while encode throws on every call.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznl implements ObjectEncoder {
    public static final zznl zza = new zznl();

    // Field property setup; the resulting descriptors are not kept.
    static {
        Class<zzis> firstType = zzis.class;
        Class<zzis> secondType = zzis.class;
        // The chain unwinds from the inside: firstType gets zzin(1), secondType gets the wrapped
        // value with 2, and the literal zzis.class gets the one with 3.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
