/*
 * Shared ObjectEncoder instance whose class setup runs a four-level call chain over zzah.class.
 * Its encode method never writes to the context, and every call ends by throwing.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhd implements ObjectEncoder {

    /**
     * This instance is built before the static block below, because static initializers run in
     * source order.
     */
    public static final zzhd zza = new zzhd();

    static {
        // Evaluated inside out, starting from zzah.class with new zzac(1) and adding levels 2, 3
        // and 4. Nothing keeps the result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                        MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                                MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                                        MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)),
                                        2)),
                                3)),
                        4)));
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
