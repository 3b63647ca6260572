/*
 * Defines a shared ObjectEncoder whose class initializer runs a two-level call chain over
 * zzhn.class with the numbers 1 and 2, and whose encode method throws on every path.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqq implements ObjectEncoder {
    public static final zzqq zza = new zzqq();

    static {
        Class<zzhn> firstFieldType = zzhn.class;
        // Innermost first: m(firstFieldType, zzhi(1)), then m_3 with 2, then m with zzhn.class,
        // then m_7; firstFieldType is the same Class object as zzhn.class.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzhi(1)),
                2)));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object objectEncoderContext) {
        // Null obj gives NullPointerException, or ClassCastException if the context cast fails
        // first; non-null obj gives ClassCastException.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
