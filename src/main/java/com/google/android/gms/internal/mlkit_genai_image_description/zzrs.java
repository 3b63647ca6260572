/*
 * A three-level static chain runs once on class load, and every encode call on the ObjectEncoder
 * in zza throws.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrs implements ObjectEncoder {
    public static final zzrs zza = new zzrs();

    static {
        // Inside out: m on zzis.class and zzin(1), m_2 with 2, m, m_2 with 3, m, then m_7; the
        // return value is unused.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)), 2)), 3)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // For null, the context cast comes first, then NullPointerException from throw null.
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
