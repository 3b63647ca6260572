/*
 * Supplies one shared ObjectEncoder, zza, whose encode always ends in an exception and adds
 * nothing.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzse implements ObjectEncoder {
    public static final zzse zza = new zzse();

    static {
        // Runs once when the class initializes, after zza is assigned; a single pairing of
        // zzis.class with new zzin(1) is passed to m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) {
        // The encoded type has no instances: null fails here, anything else is the wrong type.
        if (value == null) {
            // The context cast comes first, so a wrong context type fails with ClassCastException
            // even for a null value.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
