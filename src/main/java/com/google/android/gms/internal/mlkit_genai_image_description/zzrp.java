/*
 * Runs a three-level chain seeded with zzin(3) at class load, and the ObjectEncoder in zza throws
 * from encode on every call.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrp implements ObjectEncoder {
    public static final zzrp zza = new zzrp();

    static {
        // The chain starts at new zzin(3), not 1, so m_2 receives 4 then 5; after three m calls in
        // total, the result is handed to m_7 and dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(3)), 4)), 5)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
