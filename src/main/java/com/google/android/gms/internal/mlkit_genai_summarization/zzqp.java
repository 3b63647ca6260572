/*
 * Defines a shared ObjectEncoder whose class initializer runs a twelve-level call chain over
 * zzhn.class with the numbers 1 to 12, discarding the result, and whose encode method throws for
 * every argument.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqp implements ObjectEncoder {
    /**
     * Constructed before the static block below, since static initializers run top to bottom.
     */
    public static final zzqp zza = new zzqp();

    static {
        // All eleven locals equal zzhn.class, so every m call in the chain, twelve counting the
        // outermost, gets zzhn.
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
        Class<zzhn> eleventhFieldType = zzhn.class;
        // Trace from the inside: m(firstFieldType, zzhi(1)), m_3 with 2, m with secondFieldType,
        // m_3 with 3, and so on; each m_3 takes the next number, so m_3 with 11 follows
        // tenthFieldType and m_3 with 12 follows eleventhFieldType. The chain then ends with m on
        // zzhn.class and m_7, whose result is not stored anywhere.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(eleventhFieldType,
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
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object objectEncoderContext) {
        // The context cast runs first, so a context of another type raises ClassCastException;
        // otherwise throw null raises NullPointerException.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        // Every non-null obj reaches this throw.
        throw new ClassCastException();
    }
}
