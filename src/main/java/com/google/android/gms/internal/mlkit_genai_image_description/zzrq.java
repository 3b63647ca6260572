/*
 * Loading the class runs an eight-level nested static chain once, and the ObjectEncoder in zza
 * throws from encode whatever it is given.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzrq implements ObjectEncoder {
    public static final zzrq zza = new zzrq();

    static {
        // Read inside out: m(zzis.class, new zzin(1)), then seven m_2 and m pairs with m_2 taking
        // 2 through 8 in rising order, giving eight m calls; the outermost value goes to m_7 and
        // is not kept.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // With a null value, casting context can raise ClassCastException; if it does not, throw
        // null raises NullPointerException.
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
