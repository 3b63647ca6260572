/*
 * Holds a single ObjectEncoder in zza; class loading builds a HashMap through m for zzis.class and
 * zzin(1) and hands it to m_7, dropping the result.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzsz implements ObjectEncoder {
    public static final zzsz zza = new zzsz();

    static {
        MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The context is cast only here, and no field is added in either branch.
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
