/*
 * Holds one Firebase ObjectEncoder in zza, and the class has no instance fields. Class loading
 * assigns zza, then runs a static block that nests six m calls on zzis.class.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqx implements ObjectEncoder {
    public static final zzqx zza = new zzqx();

    static {
        // From the inside out, m(zzis.class, new zzin(1)) is followed by m_2 with 2, 3, 4, 5 and
        // 6, each followed by m. m_7 takes the outermost result, which is not stored.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Always throws: NullPointerException for a null value, ClassCastException otherwise.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // The cast runs before throw null, so a non-null context of another type yields
            // ClassCastException instead.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
