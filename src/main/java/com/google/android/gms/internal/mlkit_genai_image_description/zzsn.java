/*
 * Supplies one shared ObjectEncoder, zza, whose encode always throws and writes nothing, with a
 * static block that nests two helper levels around an initial zzin(1) pairing.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzsn implements ObjectEncoder {
    public static final zzsn zza = new zzsn();

    static {
        // One copy of zzis.class per inner level; the outermost m call uses zzis.class directly.
        Class<zzis> firstTagType = zzis.class;
        Class<zzis> secondTagType = zzis.class;
        // From the inside out: firstTagType is paired with new zzin(1), m_2 takes 2, m pairs
        // secondTagType with that, m_2 takes 3, and m_7 takes the outer result. Runs once, after
        // zza is set.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondTagType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstTagType, new zzin(1)),
                2)), 3)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) {
        // The encoded type has no instances: null fails here, anything else is the wrong type.
        if (value == null) {
            // The context is cast first, so a wrong context type fails with ClassCastException
            // before the null check's throw.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
