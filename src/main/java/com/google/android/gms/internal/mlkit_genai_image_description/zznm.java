/*
 * Keeps one shared ObjectEncoder instance. Loading the class runs a five-level nested call chain
 * over zzis.class, and encode throws on every call without touching its context.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznm implements ObjectEncoder {
    public static final zznm zza = new zznm();

    // Field property setup; the resulting descriptors are not kept.
    static {
        // These four locals and the literal below are the same class object, one per nesting
        // level.
        Class<zzis> firstType = zzis.class;
        Class<zzis> secondType = zzis.class;
        Class<zzis> thirdType = zzis.class;
        Class<zzis> fourthType = zzis.class;
        // For the k-th call given a zzis class, the carried number is k: fourthType receives the
        // value holding 4, and the outer literal receives 5.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)), 3)), 4)), 5)));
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
