/*
 * Provides a single shared ObjectEncoder instance whose class initializer makes one call with
 * zzis.class and zzin(1); encode throws for any input.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznk implements ObjectEncoder {
    public static final zznk zza = new zznk();

    // Field property setup; the resulting descriptor is not kept.
    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Any non-null value ends here, so encode never writes anything to the context.
        throw new ClassCastException();
    }
}
