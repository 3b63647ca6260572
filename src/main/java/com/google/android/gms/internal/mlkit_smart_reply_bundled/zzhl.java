/*
 * Shared ObjectEncoder instance whose class setup runs a two-level call chain over zzah.class. Its
 * encode method ends every call in an exception without writing output.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhl implements ObjectEncoder {

    public static final zzhl zza = new zzhl();

    static {
        // The inner m call takes zzah.class and new zzac(1), and m_5 adds level 2. The m_7 result
        // is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                        MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)),
                        2)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object output) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            // In Java, throw null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
