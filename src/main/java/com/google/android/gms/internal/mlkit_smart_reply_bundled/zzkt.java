package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * encode always throws: NullPointerException for null, ClassCastException otherwise.
 */
public final class zzkt implements ObjectEncoder {
    public static final zzkt zza = new zzkt();

    static {
        // Field properties are built but not kept
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // A wrong context type throws ClassCastException on this cast first.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
