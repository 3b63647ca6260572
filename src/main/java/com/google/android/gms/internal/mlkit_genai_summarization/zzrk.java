/*
 * Its static block builds a five-level nested map and passes it to m_7, and the shared zza
 * instance's encode always throws instead of writing fields. The four Class locals each hold
 * zzhn.class.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrk implements ObjectEncoder {
    public static final zzrk zza = new zzrk();

    static {
        Class<zzhn> firstType = zzhn.class;
        Class<zzhn> secondType = zzhn.class;
        Class<zzhn> thirdType = zzhn.class;
        Class<zzhn> fourthType = zzhn.class;
        // The innermost map pairs firstType with zzhi(1). Each step out passes it with the next
        // number, 2 through 5, into m_3 and keys the result under the next zzhn.class. That gives
        // four m_3 calls before m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
                2)), 3)), 4)), 5)));
    }

    /**
     * Null input casts the context and throw null gives NullPointerException; other input gives
     * ClassCastException.
     */
    @Override
    public final void encode(Object _obj, Object _ctx) {
        if (_obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) _ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
