/*
 * Provides one shared ObjectEncoder instance, zza. Its static block chains helper calls over
 * zzah.class numbered 1 through 3, and its encode always throws.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzkw implements ObjectEncoder {
    public static final zzkw zza = new zzkw();

    static {
        // Field properties are built but not kept
        Class<zzah> firstFieldType = zzah.class;
        Class<zzah> secondFieldType = zzah.class;
        // zzac(1) starts the chain. The two enclosing m_5 calls supply 2 and then 3, and m_7
        // receives the outcome.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzac(1)),
                2)), 3)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // A context of the wrong type throws ClassCastException at this cast before the
            // NullPointerException from throw null.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
