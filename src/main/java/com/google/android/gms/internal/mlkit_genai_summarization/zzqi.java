/*
 * Defines a shared ObjectEncoder whose class initializer passes zzhn.class and a zzhi built from 1
 * to m and then m_7, discarding the result; encode throws for every argument.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqi implements ObjectEncoder {
    public static final zzqi zza = new zzqi();

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Null obj ends in NullPointerException via throw null; any other value ends in
        // ClassCastException.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
