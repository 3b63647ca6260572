package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzey implements ObjectEncoder {
    public static final zzey zza = new zzey();

    static {
        // Builds the descriptor chain for tags 1 to 2; the result is unused.
        Class<zzan> firstType = zzan.class;
        // The innermost call takes new zzai(1), and the single enclosing layer passes 2.
        // Exceptions here fail class initialization.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)));
    }

    // Always throws: a null value gives a NullPointerException, anything else a ClassCastException.
    @Override
    public final void encode(Object value, Object contextObject) {
        if (value == null) {
            // This cast precedes the throw, so a context of another type gives ClassCastException
            // even for null.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
