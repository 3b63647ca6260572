package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfa implements ObjectEncoder {
    /**
     * Assigned before the static block runs, so zza is already set while that block executes. If
     * the block throws, the class fails to initialize and zza is never reachable.
     */
    public static final zzfa zza = new zzfa();

    // Built once when the class loads; the result is not kept.
    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // This cast runs before the throw, so a context of another type yields
            // ClassCastException even when the value is null.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
