package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose encode never returns normally.
 */
public final class zzkp implements ObjectEncoder {
    public static final zzkp zza = new zzkp();

    static {
        // Field properties are built but not kept
        Class<zzah> firstFieldType = zzah.class;
        // Two m calls, numbered 1 by zzac and 2 by the one m_5.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzac(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // A context of another type fails this cast with ClassCastException first.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
