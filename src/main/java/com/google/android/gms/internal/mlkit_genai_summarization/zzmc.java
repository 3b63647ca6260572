/*
 * Provides one shared ObjectEncoder whose encode can never return normally; loading the class runs
 * an eleven-level nested call chain over zzhn.class once. The chain grows by one level per local,
 * each level passing zzhn.class to m and the next integer to m_3, and its final result is dropped.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzmc implements ObjectEncoder {
    /**
     * Initialized before the static block, because static fields and blocks run in textual order.
     */
    public static final zzmc zza = new zzmc();

    // Never encodes: a null value throws a NullPointerException, any other value a ClassCastException.
    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object encodedMessage, final Object obj) {
        if (encodedMessage == null) {
            // The cast comes before the throw, so a null value with an obj of another type throws
            // ClassCastException here.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // All ten locals hold the same Class object as the zzhn.class literal, so renaming or
        // reordering them changes no argument.
        Class<zzhn> firstFieldType = zzhn.class;
        Class<zzhn> secondFieldType = zzhn.class;
        Class<zzhn> thirdFieldType = zzhn.class;
        Class<zzhn> fourthFieldType = zzhn.class;
        Class<zzhn> fifthFieldType = zzhn.class;
        Class<zzhn> sixthFieldType = zzhn.class;
        Class<zzhn> seventhFieldType = zzhn.class;
        Class<zzhn> eighthFieldType = zzhn.class;
        Class<zzhn> ninthFieldType = zzhn.class;
        Class<zzhn> tenthFieldType = zzhn.class;
        // With ten locals the chain nests eleven calls to m: zzhi gets 1, and m_3 receives 2
        // through 11, one per level, evaluated innermost first. If any call throws, class
        // initialization fails, and later uses of zzmc, including zza, raise NoClassDefFoundError.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(tenthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(ninthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(eighthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(seventhFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(sixthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fifthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzhi(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }
}
