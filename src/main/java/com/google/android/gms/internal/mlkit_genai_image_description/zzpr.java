/*
 * Shared Firebase ObjectEncoder, zza, whose encode throws in both branches: NullPointerException
 * for null and ClassCastException for everything else. The static block evaluates m(zzis.class,
 * new zzin(1)) once and passes it to m_7.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzpr implements ObjectEncoder {
    public static final zzpr zza = new zzpr();

    static {
        // Field descriptor chain, evaluated once; the result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            // Raises NullPointerException for a null value.
            throw null;
        }
        throw new ClassCastException();
    }
}
