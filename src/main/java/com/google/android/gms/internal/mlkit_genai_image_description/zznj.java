/*
 * Keeps one shared ObjectEncoder instance. Class loading runs a two-level call chain pairing
 * zzis.class with 1 and 2, and encode always throws.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznj implements ObjectEncoder {
    public static final zznj zza = new zznj();

    // Field property setup; the resulting descriptors are not kept.
    static {
        Class<zzis> firstType = zzis.class;
        // Evaluation runs innermost first: firstType receives zzin(1), then the outer zzis.class
        // receives the wrapped value carrying 2.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzin(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Every non-null value reaches here, without reading the context.
        throw new ClassCastException();
    }
}
