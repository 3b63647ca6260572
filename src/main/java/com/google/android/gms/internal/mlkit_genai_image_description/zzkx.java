/*
 * Defines a stateless ObjectEncoder singleton; its static block runs once per class load and
 * encode always throws.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzkx implements ObjectEncoder {
    public static final zzkx zza = new zzkx();

    static {
        // Five nested levels: new zzin(1) is wrapped four times, each time with zzis.class and the
        // next integer from 2 to 5; the outermost result is not stored.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)),
                2)), 3)), 4)), 5)));
    }

    /**
     * Outcome by input: a null value gives NullPointerException, and any other value gives
     * ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        // the encoded type is never instantiated, so any non-null value fails the cast
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
