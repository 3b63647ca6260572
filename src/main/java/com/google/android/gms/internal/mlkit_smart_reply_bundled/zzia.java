/*
 * Provides one shared ObjectEncoder instance whose encode call never returns normally. Loading the
 * class runs a seven-level nested chain of helper calls on zzah.class.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzia implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this is assigned before the chain below; if the
     * chain throws, class initialization fails.
     */
    public static final zzia zza = new zzia();

    // Runs the chained setup calls for numbers 1 to 7; the result is not kept.
    static {
        // The six locals all hold zzah.class and feed the inner m calls; the outermost m takes
        // zzah.class directly.
        Class<zzah> annotationClass = zzah.class;
        Class<zzah> annotationClass2 = zzah.class;
        Class<zzah> annotationClass3 = zzah.class;
        Class<zzah> annotationClass4 = zzah.class;
        Class<zzah> annotationClass5 = zzah.class;
        Class<zzah> annotationClass6 = zzah.class;
        // Evaluation runs inside out: m on zzac(1), then m_5 with 2, m, m_5 with 3 and so on
        // through 7, giving seven m calls, six m_5 calls and one m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass6,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass5,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass4,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass3,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass2,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass, new zzac(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    // Throws for every input.
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            // A non-null target that is not an ObjectEncoderContext throws ClassCastException
            // here.
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
