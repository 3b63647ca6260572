/*
 * Holds one shared ObjectEncoder; class loading runs a nested helper chain with four m layers
 * starting at new zzai(1), and encode always ends in an exception.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzcq implements ObjectEncoder {
    /**
     * Created before the static block runs, so the instance exists even though the block's result
     * is discarded.
     */
    public static final zzcq zza = new zzcq();

    // Builds the field properties; the result is not kept.
    static {
        Class<zzan> annotationType = zzan.class;
        Class<zzan> annotationType2 = zzan.class;
        Class<zzan> annotationType3 = zzan.class;
        // Innermost arguments are evaluated first, so annotationType is used first, then
        // annotationType2 and annotationType3, then zzan.class, with the ints counting 2, 3, 4 in
        // that order.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(annotationType3,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(annotationType2,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(annotationType, new zzai(1)),
                2)), 3)), 4)));
    }

    // Not supported: null input throws NullPointerException, any other input ClassCastException.
    @Override
    public final void encode(Object input, Object objectEncoderContext) {
        if (input == null) {
            // This cast runs ahead of the throw and can itself fail with ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
