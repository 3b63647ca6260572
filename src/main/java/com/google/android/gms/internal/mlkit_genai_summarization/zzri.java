/*
 * Encodes a zzyl as three fields in the encoder context: inputType from zza, outputType from zzb
 * and language from zzc. Each field has its own descriptor, built once in the static block and
 * shared by all encode calls.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzri implements ObjectEncoder {
    public static final zzri zza = new zzri();
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;

    static {
        // The zzhi argument counts up from 1 across the descriptors, so inputType gets 1,
        // outputType 2 and language 3; each map is keyed by zzhn.class.
        HashMap inputTypeMap = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1));
        zzb = new FieldDescriptor("inputType", MemoryCategory$EnumUnboxingLocalUtility.m(inputTypeMap));
        HashMap outputTypeMap = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(2));
        zzc = new FieldDescriptor("outputType", MemoryCategory$EnumUnboxingLocalUtility.m(outputTypeMap));
        HashMap languageMap = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(3));
        zzd = new FieldDescriptor("language", MemoryCategory$EnumUnboxingLocalUtility.m(languageMap));
    }

    /**
     * obj must be a zzyl or the cast throws ClassCastException. The three add calls run in
     * descriptor order, zza then zzb then zzc, and each call writes one field.
     */
    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        zzyl input = (zzyl) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        objectEncoderContext.add(zzb, input.zza);
        objectEncoderContext.add(zzc, input.zzb);
        objectEncoderContext.add(zzd, input.zzc);
    }
}
