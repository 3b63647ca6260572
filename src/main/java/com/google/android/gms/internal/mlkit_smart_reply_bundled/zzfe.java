package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfe implements ObjectEncoder {
    /**
     * Created once, before the static block runs.
     */
    public static final zzfe zza = new zzfe();

    // Built once when the class loads; the result is not kept.
    static {
        Class<zzah> firstAnnotationType = zzah.class;
        Class<zzah> secondAnnotationType = zzah.class;
        // Two levels of m_5 take 2 and then 3, innermost first, starting from zzac(1). Every class
        // argument is zzah.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstAnnotationType, new zzac(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // A context of another type throws ClassCastException from this cast before the null
            // value is reached.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
