/*
 * Exposes a shared ObjectEncoder in zza; its static initializer nests m_2 between two m calls on
 * zzis.class and gives the final value to m_7.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzta implements ObjectEncoder {
    public static final zzta zza = new zzta();

    static {
        Class<zzis> cls = zzis.class;
        // The evaluation order is m(cls, zzin(1)) first, then m_2 with that map and 2, then the
        // outer m for zzis.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, new zzin(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
