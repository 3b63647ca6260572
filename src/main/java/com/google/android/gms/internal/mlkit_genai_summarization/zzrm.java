/*
 * It hands m_7 a map built from zzhn.class and zzhi(1) when the class loads, and encode on the
 * shared zza instance throws for each input.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrm implements ObjectEncoder {
    public static final zzrm zza = new zzrm();

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)));
    }

    /**
     * Null input casts the context before throw null raises NullPointerException; non-null input
     * raises ClassCastException, so the context stays unchanged.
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
