/*
 * Encodes a zzyd by writing its zza field into the encoder context under one descriptor named
 * "options".
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzrg implements ObjectEncoder {
    public static final zzrg zza = new zzrg();
    /**
     * Created once when the class loads, from a map of zzhn.class to zzhi(1), and reused by every
     * encode call.
     */
    public static final FieldDescriptor zzb;

    static {
        HashMap map = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1));
        zzb = new FieldDescriptor("options", MemoryCategory$EnumUnboxingLocalUtility.m(map));
    }

    /**
     * obj must be a zzyd or the cast throws ClassCastException; the context gets a single add of
     * zza under the options descriptor.
     */
    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        zzyd input = (zzyd) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        objectEncoderContext.add(zzb, input.zza);
    }
}
