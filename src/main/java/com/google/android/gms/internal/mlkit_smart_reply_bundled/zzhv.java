/*
 * Exposes one shared ObjectEncoder instance and, on class load, passes zzah.class and zzac(1) to m
 * and that result to m_7.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhv implements ObjectEncoder {
    public static final zzhv zza = new zzhv();

    // Runs the setup calls for number 1; the result is not kept.
    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    // Throws for every input.
    @Override
    public final void encode(Object value, Object target) {
        // A null value ends in NullPointerException unless target is of the wrong type; any
        // non-null value gets ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
