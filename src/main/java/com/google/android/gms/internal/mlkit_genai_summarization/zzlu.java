/*
 * Holds one ObjectEncoder instance whose encode always throws; class initialization runs a
 * four-level nested call chain over zzhn.class once and keeps none of its result.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzlu implements ObjectEncoder {
    /**
     * Assigned before the static block, because static initializers run in textual order.
     */
    public static final zzlu zza = new zzlu();

    // Never encodes: a null value throws a NullPointerException, any other value a ClassCastException.
    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object encodedMessage, final Object obj) {
        if (encodedMessage == null) {
            // A null value with a non-null obj that is not an ObjectEncoderContext throws
            // ClassCastException at this cast.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // All three locals hold the same Class object as the zzhn.class literal, so their order
        // changes no argument.
        Class<zzhn> firstFieldType = zzhn.class;
        Class<zzhn> secondFieldType = zzhn.class;
        Class<zzhn> thirdFieldType = zzhn.class;
        // Innermost first: zzhi gets 1, m_3 gets 2, 3 and 4 in turn, and m gets zzhn.class four
        // times, three via the locals and once as the literal; the result is discarded.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondFieldType,
                MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstFieldType, new zzhi(1)),
                2)), 3)), 4)));
    }
}
