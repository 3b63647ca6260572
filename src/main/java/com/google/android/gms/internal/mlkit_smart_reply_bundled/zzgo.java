/*
 * A singleton ObjectEncoder whose encode method never returns normally. On class initialization
 * zza is created first, then the static block runs a nested chain of helper calls over zzah.class
 * with the integers 1 to 10. Any exception from that chain fails class initialization, leaving zza
 * unusable.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzgo implements ObjectEncoder {
    /**
     * Built before the static block, since static field initializers and static blocks execute in
     * source order.
     */
    public static final zzgo zza = new zzgo();

    // Builds the field descriptor chain for zzah; the result is not kept.
    static {
        // The innermost call m(zzah.class, new zzac(1)) runs first; each m_5 then adds the next
        // integer, 2 through 10, with an m call between steps, and m_7 consumes the outermost m
        // result last.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    // No fields are written: a null value fails after the context cast, any other value is rejected.
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) {
        // With a null value, the cast decides the exception: ClassCastException for a non-null
        // target of another type, otherwise NullPointerException from throw null.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        // Reached for every non-null value, whatever target is.
        throw new ClassCastException();
    }
}
