/*
 * Defines one encoder instance that throws on each encode call, and whose static block runs a
 * four-level chain of helper calls on zzis.class during class initialization.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzlp implements ObjectEncoder {
    public static final zzlp zza = new zzlp();

    static {
        Class<zzis> cls = zzis.class;
        // Traced from the inside out: zzin(1) first, then the m_2 steps with 2, 3 and 4, with m_7
        // consuming the final result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, new zzin(1)), 2)), 3)), 4)));
    }

    // Encoding always throws: null input as a NullPointerException, any other value as a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // A context of another type fails this cast first.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
