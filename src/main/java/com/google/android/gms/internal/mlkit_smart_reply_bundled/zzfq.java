package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfq implements ObjectEncoder {
    /**
     * Created once, before the static block runs.
     */
    public static final zzfq zza = new zzfq();

    // Built once when the class loads; the result is not kept.
    static {
        Class<zzah> annotationType = zzah.class;
        // A single m_5 level takes 2 around the innermost zzac(1) call. Both class arguments are
        // zzah.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationType, new zzac(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // A context of another type fails at this cast before the null value is reached.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
