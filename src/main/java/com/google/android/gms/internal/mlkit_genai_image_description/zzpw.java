/*
 * Exposes a static ObjectEncoder instance; loading the class makes one call chain on zzis.class,
 * and encode throws for every input.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzpw implements ObjectEncoder {
    public static final zzpw zza = new zzpw();

    static {
        // Single step: m(zzis.class, new zzin(1)) goes straight to m_7, with no m_2 call.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    // Never encodes anything: a null value fails with a NullPointerException, any other value is rejected.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // The cast runs before the throw, so a wrongly typed context gives ClassCastException
            // instead.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
