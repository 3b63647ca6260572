package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfg implements ObjectEncoder {
    /**
     * Created once, before the static block runs.
     */
    public static final zzfg zza = new zzfg();

    // Built once when the class loads; the result is not kept.
    static {
        Class<zzah> firstAnnotationType = zzah.class;
        Class<zzah> secondAnnotationType = zzah.class;
        // Innermost first: zzac(1), then 2 and 3 outward through two m_5 calls. All three class
        // arguments are zzah.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstAnnotationType, new zzac(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // A non-null context of another type fails here with ClassCastException, even for a
            // null value.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
