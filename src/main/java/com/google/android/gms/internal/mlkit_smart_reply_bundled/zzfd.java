package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfd implements ObjectEncoder {
    public static final zzfd zza = new zzfd();

    // Built once when the class loads; the result is not kept.
    static {
        Class<zzah> annotationType = zzah.class;
        // The innermost call takes zzac(1) and the next level takes 2. annotationType and the
        // outer argument are the same zzah.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationType, new zzac(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // The cast comes first, so a wrongly typed context gives ClassCastException even for a
            // null value.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
