/*
 * Shared ObjectEncoder instance whose class setup runs a five-level call chain over zzah.class.
 * Its encode method never writes to the context: a null value ends in NullPointerException and
 * anything else ends in ClassCastException.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhj implements ObjectEncoder {

    /**
     * Static initializers run in source order, so this instance exists before the block below
     * runs.
     */
    public static final zzhj zza = new zzhj();

    static {
        // Evaluated innermost first: zzah.class with new zzac(1), then each m_5 adds 2, 3, 4 and 5
        // in turn. m_7 gets the outermost value, and that value is dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                        MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                                MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                                        MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, MemoryCategory$EnumUnboxingLocalUtility.m_5(
                                                MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)),
                                                2)),
                                        3)),
                                4)),
                        5)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object output) {
        if (value == null) {
            // A non-context output fails this cast first.
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
