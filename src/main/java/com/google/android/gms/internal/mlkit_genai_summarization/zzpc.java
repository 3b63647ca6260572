/*
 * One shared ObjectEncoder whose class setup hands m(zzhn.class, new zzhi(1)) to m_7 and drops the
 * result, and whose encode always throws.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzpc implements ObjectEncoder {
    public static final zzpc zza = new zzpc();

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A null obj casts obj2 and hits throw null, which raises NullPointerException. Any other
        // obj raises ClassCastException.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
