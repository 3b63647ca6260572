/*
 * Provides one shared ObjectEncoder instance, zza. Its static block runs helper calls over
 * zzah.class numbered 1 through 5, and its encode method never returns normally.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzkj implements ObjectEncoder {
    public static final zzkj zza = new zzkj();

    static {
        // Field properties are built but not kept
        Class<zzah> firstFieldType = zzah.class;
        Class<zzah> secondFieldType = zzah.class;
        Class<zzah> thirdFieldType = zzah.class;
        Class<zzah> fourthFieldType = zzah.class;
        // zzac(1) seeds the innermost call. Each enclosing m_5 supplies the next number, 2, 3, 4
        // and then 5 at the outermost, and m_7 receives the result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(fourthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzac(1)),
                2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // A context of the wrong type fails this cast with ClassCastException before the throw
            // is reached.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            // throw null raises a NullPointerException, so encode ends in an exception for every
            // input.
            throw null;
        }
        throw new ClassCastException();
    }
}
