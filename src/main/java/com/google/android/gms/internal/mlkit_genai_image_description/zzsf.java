/*
 * Supplies one shared ObjectEncoder, zza, whose encode never returns normally and never writes to
 * the context.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzsf implements ObjectEncoder {
    public static final zzsf zza = new zzsf();

    static {
        Class<zzis> tagType = zzis.class;
        // Runs once at class initialization, after zza is set: new zzin(1) is paired with
        // zzis.class, m_2 is applied with 2, and m_7 takes the outer m call's result.
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(tagType, new zzin(1)),
                2)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) {
        // The encoded type has no instances: null fails here, anything else is the wrong type.
        if (value == null) {
            // Cast before the throw, so a context of the wrong type raises ClassCastException even
            // when the value is null.
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
