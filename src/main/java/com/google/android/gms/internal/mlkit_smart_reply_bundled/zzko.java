/*
 * Provides one shared ObjectEncoder instance, zza. Its static block chains helper calls over
 * zzah.class numbered 1 through 4, and its encode always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzko implements ObjectEncoder {
    public static final zzko zza = new zzko();

    static {
        // Field properties are built but not kept
        Class<zzah> firstFieldType = zzah.class;
        Class<zzah> secondFieldType = zzah.class;
        Class<zzah> thirdFieldType = zzah.class;
        // zzac(1) seeds the chain. The three enclosing m_5 calls supply 2, 3 and 4 from the inside
        // out, and m_7 receives the result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzac(1)),
                2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // Casting a mismatched context throws ClassCastException here before the
            // NullPointerException from throw null.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
