/*
 * Supplies a shared ObjectEncoder whose encode call throws for every input. Loading the class
 * first assigns the instance and then runs a nested chain of static calls over zzan.class with the
 * numbers 1 to 7, because Java runs static initializers in text order.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzeo implements ObjectEncoder {
    public static final zzeo zza = new zzeo();

    static {
        // Builds the descriptor chain for tags 1 to 7; the result is unused.
        Class<zzan> firstType = zzan.class;
        // All six locals refer to the same zzan.class object, one per nesting level.
        Class<zzan> secondType = zzan.class;
        Class<zzan> thirdType = zzan.class;
        Class<zzan> fourthType = zzan.class;
        Class<zzan> fifthType = zzan.class;
        Class<zzan> sixthType = zzan.class;
        // Evaluation runs innermost first: zzan.class with new zzai(1), then six outer levels each
        // add the next number, 2 through 7, and m_7 receives the last result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(sixthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
                MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzai(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    // Always throws: a null value gives a NullPointerException, anything else a ClassCastException.
    @Override
    public final void encode(Object value, Object contextObject) {
        if (value == null) {
            // A null context passes this cast; a non-null value that is not an
            // ObjectEncoderContext fails here with ClassCastException.
            ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
