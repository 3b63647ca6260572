package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * encode always throws: NullPointerException on null, ClassCastException otherwise.
 */
public final class zzkn implements ObjectEncoder {
    public static final zzkn zza = new zzkn();

    static {
        // Field properties are built but not kept
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // The context cast runs first and throws ClassCastException on a wrong type.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
