/*
 * The static block builds a two-level nested map for m_7, and the shared zza instance's encode
 * always throws rather than writing fields.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzra implements ObjectEncoder {
    public static final zzra zza = new zzra();

    static {
        Class<zzhn> annotationType = zzhn.class;
        // m_3 receives the inner map of zzhn.class to zzhi(1) together with 2, and its result is
        // stored under zzhn.class in the outer map given to m_7.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(annotationType, new zzhi(1)),
                2)));
    }

    /**
     * Null input casts the context, then throw null raises NullPointerException; non-null input
     * raises ClassCastException, so the context gets no fields.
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
