/*
 * Shared ObjectEncoder instance whose class setup makes a single call over zzah.class. Its encode
 * method ends every call in an exception without writing to the context.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhk implements ObjectEncoder {

    public static final zzhk zza = new zzhk();

    static {
        // One level only: zzah.class with new zzac(1), passed straight to m_7. The result is
        // discarded.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object output) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            // Throwing null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
