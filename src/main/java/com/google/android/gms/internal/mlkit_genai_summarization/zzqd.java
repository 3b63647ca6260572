/*
 * Defines a shared ObjectEncoder instance whose class initializer runs a nested call chain over
 * zzhn.class and the numbers 1 to 4, and whose encode method ends in an exception on every path.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqd implements ObjectEncoder {
    /**
     * Assigned before the static block runs, since Java runs static initializers in textual order.
     */
    public static final zzqd zza = new zzqd();

    static {
        Class<zzhn> firstFieldType = zzhn.class;
        Class<zzhn> secondFieldType = zzhn.class;
        Class<zzhn> thirdFieldType = zzhn.class;
        // Evaluation goes innermost first: m(firstFieldType, zzhi(1)), m_3 with 2, m with
        // secondFieldType, m_3 with 3, m with thirdFieldType, m_3 with 4, a final m with
        // zzhn.class, then m_7, whose return value is dropped.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzhi(1)),
                2)), 3)), 4)));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object objectEncoderContext) {
        // The cast runs before the throw, so a non-null context of another type yields
        // ClassCastException here instead of the NullPointerException from throw null.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
