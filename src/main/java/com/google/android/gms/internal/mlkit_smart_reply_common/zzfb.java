package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzfb implements ObjectEncoder {
    public static final zzfb zza = new zzfb();

    static {
        // Builds the descriptor chain for tags 1 to 2; the result is unused.
        Class<zzan> firstType = zzan.class;
        // The innermost call takes new zzai(1), and the enclosing layer passes 2. An exception
        // escaping here fails class initialization.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)));
    }

    // Always throws: a null value gives a NullPointerException, anything else a ClassCastException.
    @Override
    public final void encode(Object value, Object contextObject) {
        if (value == null) {
            // The cast runs first, so a context of the wrong type gives ClassCastException even
            // for null.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
