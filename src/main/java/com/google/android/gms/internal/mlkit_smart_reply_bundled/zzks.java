package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose encode never completes normally.
 */
public final class zzks implements ObjectEncoder {
    public static final zzks zza = new zzks();

    static {
        // Field properties are built but not kept
        Class<zzah> firstFieldType = zzah.class;
        // Two m calls: zzac supplies 1 and m_5 supplies 2.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzac(1)),
                2)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // The context cast can throw ClassCastException before the null throw is reached.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
