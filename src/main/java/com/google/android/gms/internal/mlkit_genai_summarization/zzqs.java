/*
 * Defines a shared ObjectEncoder whose class initializer runs a five-level call chain over
 * zzhn.class with the numbers 1 to 5, discarding the result, and whose encode method throws for
 * every argument.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqs implements ObjectEncoder {
    public static final zzqs zza = new zzqs();

    static {
        // The four locals are the same Class object, zzhn.class, so every m call receives zzhn.
        Class<zzhn> firstFieldType = zzhn.class;
        Class<zzhn> secondFieldType = zzhn.class;
        Class<zzhn> thirdFieldType = zzhn.class;
        Class<zzhn> fourthFieldType = zzhn.class;
        // Innermost first: m(firstFieldType, zzhi(1)), m_3 with 2, m with secondFieldType, m_3
        // with 3, m with thirdFieldType, m_3 with 4, m with fourthFieldType, m_3 with 5, then m
        // with zzhn.class and m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzhi(1)),
                2)), 3)), 4)), 5)));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object objectEncoderContext) {
        // A null obj reaches throw null, giving NullPointerException; any other obj gives
        // ClassCastException.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
