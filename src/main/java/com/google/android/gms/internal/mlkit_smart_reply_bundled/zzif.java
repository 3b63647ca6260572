/*
 * Holds one shared ObjectEncoder instance whose encode call always throws; loading the class runs
 * a four-level nested chain of helper calls on zzah.class.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzif implements ObjectEncoder {
    public static final zzif zza = new zzif();

    // Runs the chained setup calls for numbers 1 to 4; the result is not kept.
    static {
        // The three locals all hold zzah.class and feed the inner m calls; the outermost m uses
        // zzah.class directly.
        Class<zzah> annotationClass = zzah.class;
        Class<zzah> annotationClass2 = zzah.class;
        Class<zzah> annotationClass3 = zzah.class;
        // The order is inside out: m on zzac(1), m_5 with 2, m, m_5 with 3, m, m_5 with 4, the
        // outer m and m_7, which makes four m calls and three m_5 calls.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass3,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass2,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(annotationClass, new zzac(1)),
                2)), 3)), 4)));
    }

    // Throws for every input.
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            // A non-null target of another type fails this cast with ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
