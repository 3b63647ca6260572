/*
 * One shared ObjectEncoder. Class setup chains m(c, new zzhi(1)), m_3 with 2 and m on zzhn.class
 * into m_7, and encode ends every call in an exception.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzpf implements ObjectEncoder {
    public static final zzpf zza = new zzpf();

    static {
        Class<zzhn> c = zzhn.class;
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(c, new zzhi(1)),
                2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A null obj casts obj2, where a non-null non-ObjectEncoderContext throws
        // ClassCastException, then throw null raises NullPointerException. Any other obj throws
        // ClassCastException.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
