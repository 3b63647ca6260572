/*
 * Holds one shared ObjectEncoder instance; class loading runs a three-level chain of helper calls,
 * and encode never completes normally.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhz implements ObjectEncoder {
    public static final zzhz zza = new zzhz();

    // Runs the chained setup calls for numbers 1 to 3; the result is not kept.
    static {
        Class<zzah> annotationClass = zzah.class;
        Class<zzah> annotationClass2 = zzah.class;
        // The innermost call runs first: m on zzac(1), m_5 with 2, m, m_5 with 3, then the outer m
        // and m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass2,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass, new zzac(1)),
                2)), 3)));
    }

    // Throws for every input.
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            // A non-null target of another type fails this cast with ClassCastException; a null
            // target passes.
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            // Throwing null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
