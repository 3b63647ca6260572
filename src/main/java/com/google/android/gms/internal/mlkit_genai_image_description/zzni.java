/*
 * Keeps one shared ObjectEncoder instance, runs one call on zzis.class with zzin(1) when the class
 * loads, and throws from encode on every call.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzni implements ObjectEncoder {
    public static final zzni zza = new zzni();

    // Field property setup; the resulting descriptor is not kept.
    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            // Throwing null raises NullPointerException; a context of another type fails first at
            // the cast.
            throw null;
        }
        throw new ClassCastException();
    }
}
