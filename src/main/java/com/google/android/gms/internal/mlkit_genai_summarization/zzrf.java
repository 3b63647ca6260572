/*
 * Encodes a zzya by writing its zza field into the encoder context under one descriptor named
 * "options".
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzrf implements ObjectEncoder {
    public static final zzrf zza = new zzrf();
    /**
     * Built once in the static block from a map keyed by zzhn.class with zzhi(1), then shared by
     * every encode call on any instance.
     */
    public static final FieldDescriptor zzb;

    static {
        HashMap map = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1));
        zzb = new FieldDescriptor("options", MemoryCategory$EnumUnboxingLocalUtility.m(map));
    }

    /**
     * obj must be a zzya or the cast throws ClassCastException; each call makes exactly one add,
     * passing zza under the options descriptor.
     */
    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        zzya input = (zzya) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        objectEncoderContext.add(zzb, input.zza);
    }
}
