/*
 * Holds one shared ObjectEncoder whose encode method throws on every call, along with a static
 * block that runs once when the class loads.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzby implements ObjectEncoder {
    /**
     * Static initialisers run in textual order, so this instance exists before the static block
     * below runs.
     */
    public static final zzby zza = new zzby();

    static {
        // All six locals and the final literal name the same class, so m receives zzan.class seven
        // times in all.
        Class<zzan> firstType = zzan.class;
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        Class<zzan> fourthType = zzan.class;
        Class<zzan> fifthType = zzan.class;
        Class<zzan> sixthType = zzan.class;
        // Evaluation starts at the innermost call, where m takes firstType and zzai(1); m_6 then
        // adds 2, and so on up to 7, after which m takes zzan.class and m_7 runs last.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(sixthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // If value is null, encoderContext is cast first, so a context of the wrong type fails
        // with ClassCastException; otherwise throw null raises NullPointerException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        // Every non-null value ends here.
        throw new ClassCastException();
    }
}
