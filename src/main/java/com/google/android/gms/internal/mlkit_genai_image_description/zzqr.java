/*
 * Holds one shared Firebase ObjectEncoder in zza. At class load, after zza is set, it makes a
 * single m call on zzis.class.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqr implements ObjectEncoder {
    public static final zzqr zza = new zzqr();

    static {
        // There is only one m call here, given a zzin built from 1. m_7 takes its result, and the
        // outcome is not stored.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    // Always throws: NullPointerException for a null value, ClassCastException otherwise.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
