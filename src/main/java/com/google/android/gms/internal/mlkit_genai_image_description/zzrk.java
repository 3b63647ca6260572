/*
 * Runs a two-level static call chain at class load; the ObjectEncoder in zza ends every encode
 * call by throwing.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrk implements ObjectEncoder {
    public static final zzrk zza = new zzrk();

    static {
        // Order of evaluation: m(zzis.class, new zzin(1)), m_2 with 2, m(zzis.class, ...) on that,
        // then m_7; the result is not stored.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)), 2)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        // Non-null values skip the cast and throw here.
        throw new ClassCastException();
    }
}
