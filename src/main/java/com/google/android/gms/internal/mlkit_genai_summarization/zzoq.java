/*
 * One shared ObjectEncoder. Its class setup chains helper calls on zzhn.class, and encode never
 * returns normally: a null obj throws NullPointerException after obj2 is cast, and any other obj
 * throws ClassCastException.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzoq implements ObjectEncoder {
    public static final zzoq zza = new zzoq();

    static {
        Class<zzhn> c = zzhn.class;
        Class<zzhn> c1 = zzhn.class;
        Class<zzhn> c2 = zzhn.class;
        // Evaluated innermost first: m(c, new zzhi(1)), then m_3 with 2, m on c1, m_3 with 3, m on
        // c2, m_3 with 4, m on zzhn.class, and finally m_7, whose result is dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c2,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c1,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c, new zzhi(1)),
                2)), 3)), 4)));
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
