/*
 * Makes one m call and one m_7 call at class load and exposes an ObjectEncoder in zza whose encode
 * always throws.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrh implements ObjectEncoder {
    public static final zzrh zza = new zzrh();

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // A null value leads to NullPointerException, or to ClassCastException if context is not
        // an ObjectEncoderContext; any non-null value gives ClassCastException directly.
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
