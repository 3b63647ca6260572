/*
 * Runs a two-level static chain at class load; the ObjectEncoder in zza throws from encode on
 * every path.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrr implements ObjectEncoder {
    public static final zzrr zza = new zzrr();

    static {
        // Two m calls with zzis.class surround one m_2 with 2, seeded by new zzin(1); m_7 receives
        // the outer result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)), 2)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        // Non-null values throw here without a cast.
        throw new ClassCastException();
    }
}
