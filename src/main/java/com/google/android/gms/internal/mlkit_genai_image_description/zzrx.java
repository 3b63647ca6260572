/*
 * Supplies one shared ObjectEncoder, zza, whose encode always throws and writes nothing, with a
 * static block that nests four helper levels around an initial zzin(1) pairing.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrx implements ObjectEncoder {
    public static final zzrx zza = new zzrx();

    static {
        // One local copy of zzis.class per inner nesting level; the outermost m call uses
        // zzis.class directly, making five in all.
        Class<zzis> firstTagType = zzis.class;
        Class<zzis> secondTagType = zzis.class;
        Class<zzis> thirdTagType = zzis.class;
        Class<zzis> fourthTagType = zzis.class;
        // Read from the inside out: firstTagType is paired with new zzin(1), then m_2 takes 2, 3,
        // 4 and 5 in turn, each after an m call with the next tag type, and m_7 takes the final
        // result. Runs once, after zza is set.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fourthTagType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(thirdTagType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondTagType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstTagType, new zzin(1)),
                2)), 3)), 4)), 5)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) {
        // The encoded type has no instances: null fails here, anything else is the wrong type.
        if (value == null) {
            // Cast before the throw, so a context of another type raises ClassCastException even
            // for a null value.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
