/*
 * An ObjectEncoder with a shared static instance, whose class initialization makes one short
 * helper call chain.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzew implements ObjectEncoder {
    public static final zzew zza = new zzew();

    static {
        // m receives zzah.class and new zzac(1), and its result goes straight to m_7, with no m_5
        // levels.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    // Every call fails: null values throw a NullPointerException, others a ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // The cast runs first, so a wrongly typed context turns a null value into a
            // ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
