/*
 * Keeps one shared encoder instance, and when the class is first loaded runs a nested chain of
 * helper calls over zzis.class. The chain is seeded with new zzin(1) and then takes the numbers 2
 * through 6 in turn. Its result is not stored, so only the act of running it during class
 * initialization affects this class.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzmn implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so this field is assigned before the static
     * block below runs.
     */
    public static final zzmn zza = new zzmn();

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<zzis> cls = zzis.class;
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(cls, new zzin(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
