/*
 * Defines a shared ObjectEncoder whose class initializer runs a seven-level call chain over
 * zzhn.class with the numbers 1 to 7, discarding the result, and whose encode method throws for
 * every argument.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzqo implements ObjectEncoder {
    /**
     * Assigned before the static block executes, as Java runs static initializers in textual
     * order.
     */
    public static final zzqo zza = new zzqo();

    static {
        // Each of the six locals holds zzhn.class, so all seven m calls, counting the outermost,
        // receive the same Class object.
        Class<zzhn> firstFieldType = zzhn.class;
        Class<zzhn> secondFieldType = zzhn.class;
        Class<zzhn> thirdFieldType = zzhn.class;
        Class<zzhn> fourthFieldType = zzhn.class;
        Class<zzhn> fifthFieldType = zzhn.class;
        Class<zzhn> sixthFieldType = zzhn.class;
        // Evaluated innermost first: m(firstFieldType, zzhi(1)), then alternating m_3 and m calls,
        // where m_3 takes 2 through 7 in order and m takes the next local; after m_3 with 7, m
        // with zzhn.class and then m_7 finish the chain, and the return value is discarded.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(sixthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fifthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzhi(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object objectEncoderContext) {
        // throw null raises NullPointerException; any non-null obj ends in ClassCastException.
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
