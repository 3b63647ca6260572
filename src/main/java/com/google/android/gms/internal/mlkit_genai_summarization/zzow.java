/*
 * One shared ObjectEncoder. Class setup chains six m calls on zzhn.class, and encode never returns
 * normally: a null obj throws NullPointerException after the obj2 cast, and any other obj throws
 * ClassCastException.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzow implements ObjectEncoder {
    public static final zzow zza = new zzow();

    static {
        Class<zzhn> c = zzhn.class;
        Class<zzhn> c1 = zzhn.class;
        Class<zzhn> c2 = zzhn.class;
        Class<zzhn> c3 = zzhn.class;
        Class<zzhn> c4 = zzhn.class;
        // Innermost first: m(c, new zzhi(1)), then m_3 with 2 and m on c1, 3 and c2, 4 and c3, 5
        // and c4, 6 and zzhn.class, then m_7, whose result is dropped. c through c4 all hold the
        // same Class object.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c4,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c3,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c2,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c1,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c, new zzhi(1)),
                2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
