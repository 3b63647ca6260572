/*
 * Exposes one ObjectEncoder instance whose encode always throws, and on class load makes a single
 * one-level call on zzhn.class whose result is discarded.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzmd implements ObjectEncoder {
    /**
     * Assigned before the static block, in textual order.
     */
    public static final zzmd zza = new zzmd();

    // Never encodes: a null value throws a NullPointerException, any other value a ClassCastException.
    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object encodedMessage, final Object obj) {
        if (encodedMessage == null) {
            // An obj that is not an ObjectEncoderContext fails at this cast with
            // ClassCastException, even for a null value.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Only one level: m gets zzhn.class and a zzhi built with 1, with no m_3 step; the outer
        // result is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)));
    }
}
