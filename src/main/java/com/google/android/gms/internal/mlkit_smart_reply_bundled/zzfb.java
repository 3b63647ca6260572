/*
 * Holds one shared ObjectEncoder in zza; loading the class runs a nested call chain over
 * zzah.class once, and encode has no path that returns normally.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfb implements ObjectEncoder {
    /**
     * Set before the static block runs, as Java runs static initializers in textual order; if that
     * block throws, loading fails with ExceptionInInitializerError.
     */
    public static final zzfb zza = new zzfb();

    // Built once when the class loads; the result is not kept.
    static {
        Class<zzah> firstAnnotationType = zzah.class;
        Class<zzah> secondAnnotationType = zzah.class;
        Class<zzah> thirdAnnotationType = zzah.class;
        Class<zzah> fourthAnnotationType = zzah.class;
        Class<zzah> fifthAnnotationType = zzah.class;
        // Arguments evaluate innermost first: new zzac(1), then one m_5 level per integer from 2
        // out to 6, then the outer m and m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(fifthAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(fourthAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(thirdAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstAnnotationType, new zzac(1)),
                2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // This cast runs before the throw, so a null value with a context of another type ends
            // in ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
