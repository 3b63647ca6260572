/*
 * Runs a five-step nested chain of helper calls on zzhn once, when the class initializes, and
 * exposes a shared ObjectEncoder instance. Its encode throws on both branches, so no shown call
 * writes anything to the context.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzjs implements ObjectEncoder {
    public static final zzjs zza = new zzjs();

    // Builds the chained field descriptors for zzhn, tags 1 to 5.
    static {
        // zzhn.class and new zzhi(1) sit innermost, and the m_3 layers supply 2 through 5 outward
        // before m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any non-null value is rejected.
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        // Thrown directly, without obj being cast or inspected.
        throw new ClassCastException();
    }
}
