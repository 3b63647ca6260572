/*
 * Holds one shared ObjectEncoder instance; class loading runs a two-level chain of helper calls,
 * and encode always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhx implements ObjectEncoder {
    public static final zzhx zza = new zzhx();

    // Runs the chained setup calls for numbers 1 to 2; the result is not kept.
    static {
        Class<zzah> annotationClass = zzah.class;
        // m on zzac(1) runs first, then m_5 with 2, the outer m and m_7: two m calls and one m_5
        // call.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass, new zzac(1)),
                2)));
    }

    // Throws for every input.
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            // A null target passes this cast; a non-null target of another type throws
            // ClassCastException here.
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
