package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzii implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so zza exists before the block below.
     */
    public static final zzii zza = new zzii();

    // Builds the descriptor for zzah; the result is not kept.
    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    // Encoding is not supported: a null value throws NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            // A context that is not an ObjectEncoderContext fails this cast first, giving
            // ClassCastException instead.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
