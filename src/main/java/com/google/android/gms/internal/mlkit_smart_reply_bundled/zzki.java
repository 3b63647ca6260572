/*
 * Provides one shared ObjectEncoder instance, zza. Its static block runs helper calls over
 * zzah.class numbered 1 through 6, and its encode method never returns normally.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzki implements ObjectEncoder {
    public static final zzki zza = new zzki();

    static {
        // Field properties are built but not kept
        Class<zzah> firstFieldType = zzah.class;
        Class<zzah> secondFieldType = zzah.class;
        Class<zzah> thirdFieldType = zzah.class;
        Class<zzah> fourthFieldType = zzah.class;
        Class<zzah> fifthFieldType = zzah.class;
        // The innermost call starts from zzac(1). Each enclosing m_5 pairs the result with the
        // next number, 2, 3, 4 and then 5, and the outermost m_5 supplies 6 before m_7 receives
        // the whole chain.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(fifthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(fourthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_5(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzac(1)),
                2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Only a null value can get here; any other value is of an unrelated type
        if (value == null) {
            // This cast still runs for a null value, so a context of the wrong type throws
            // ClassCastException here first.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            // throw null raises a NullPointerException, so no input makes encode return.
            throw null;
        }
        throw new ClassCastException();
    }
}
