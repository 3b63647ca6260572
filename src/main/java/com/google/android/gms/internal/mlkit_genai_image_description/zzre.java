/*
 * Runs a nested call chain once when the class loads and exposes a shared ObjectEncoder in zza
 * whose encode throws for every value, null or not.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzre implements ObjectEncoder {
    /**
     * Created before the static block below runs, since static initializers execute in source
     * order.
     */
    public static final zzre zza = new zzre();

    static {
        // Evaluated innermost first: m(zzis.class, new zzin(1)), then m_2 with 2, 3 and 4, each
        // wrapped by m again, for four m calls in all; m_7 runs last and its result is unused.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)), 2)), 3)), 4)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // On a null value the cast can raise ClassCastException; if the cast succeeds, throw null
        // raises NullPointerException.
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
