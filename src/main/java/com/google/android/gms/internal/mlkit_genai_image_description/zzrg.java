/*
 * Loading the class triggers a five-level nested call chain, and the ObjectEncoder kept in zza
 * ends encode in an exception on every path.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrg implements ObjectEncoder {
    public static final zzrg zza = new zzrg();

    static {
        // Read inside out: m(zzis.class, new zzin(1)) first, then four rounds of m_2 with 2, 3, 4
        // and 5, each result passed back to m with zzis.class; m_7 takes the outermost value.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)), 2)), 3)), 4)), 5)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            // Java turns throw null into a NullPointerException, reached only after context casts
            // to ObjectEncoderContext.
            throw null;
        }
        throw new ClassCastException();
    }
}
