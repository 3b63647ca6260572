/*
 * Holds a shared ObjectEncoder instance whose class initializer runs a three-step nested chain of
 * helper calls on zzhn, and whose encode method ends every call by throwing.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzjw implements ObjectEncoder {
    public static final zzjw zza = new zzjw();

    // Builds the chained field descriptors for zzhn, tags 1 to 3.
    static {
        // The chain begins with zzhn.class and new zzhi(1), and the two m_3 layers add 2 and 3.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any non-null value is rejected.
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            // Reached only with a null obj, where throw null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
