/*
 * Provides a single ObjectEncoder in zza; class loading runs a four-level nested call chain over
 * zzah.class once, and encode rejects every input by throwing.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfs implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so zza exists before the chain below starts;
     * if the chain throws, the class fails to initialize.
     */
    public static final zzfs zza = new zzfs();

    // Built once when the class loads; the result is not kept.
    static {
        Class<zzah> firstAnnotationType = zzah.class;
        Class<zzah> secondAnnotationType = zzah.class;
        Class<zzah> thirdAnnotationType = zzah.class;
        Class<zzah> fourthAnnotationType = zzah.class;
        // Innermost first: new zzac(1), then m_5 with 2, 3, 4 and 5 outward; the four locals all
        // hold the same zzah.class object.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(fourthAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(thirdAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstAnnotationType, new zzac(1)),
                2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Reached for any non-null value, whatever the context argument is.
        throw new ClassCastException();
    }
}
