/*
 * Gives callers one shared ObjectEncoder, zza; the static block builds a nested call chain once
 * when the class loads, and encode never completes normally.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfo implements ObjectEncoder {
    public static final zzfo zza = new zzfo();

    // Built once when the class loads; the result is not kept.
    static {
        Class<zzah> firstAnnotationType = zzah.class;
        Class<zzah> secondAnnotationType = zzah.class;
        Class<zzah> thirdAnnotationType = zzah.class;
        // Evaluation starts at new zzac(1), then each enclosing m_5 adds the next integer, 2, 3,
        // then 4, before m_7 receives the outermost value.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(thirdAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondAnnotationType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstAnnotationType, new zzac(1)),
                2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // The context cast happens before throw null, so a null value paired with a
            // non-ObjectEncoderContext argument raises ClassCastException instead.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
