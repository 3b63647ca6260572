/*
 * Encodes a zzyg as two fields, in this order: its zza under "options", then its zzb under
 * "sapiInferenceCommonEvent". Both descriptors are built once when the class loads and are shared
 * by all encode calls.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzrh implements ObjectEncoder {
    public static final zzrh zza = new zzrh();
    public static final FieldDescriptor zzb;
    /**
     * Differs from zzb only in its name and its zzhi argument: options uses zzhi(1) and
     * sapiInferenceCommonEvent uses zzhi(2).
     */
    public static final FieldDescriptor zzc;

    static {
        HashMap optionsMap = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1));
        zzb = new FieldDescriptor("options", MemoryCategory$EnumUnboxingLocalUtility.m(optionsMap));
        HashMap eventMap = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(2));
        zzc = new FieldDescriptor("sapiInferenceCommonEvent", MemoryCategory$EnumUnboxingLocalUtility.m(eventMap));
    }

    /**
     * obj must be a zzyg or the cast throws ClassCastException. zza is added before zzb, so the
     * fields reach the context in descriptor order.
     */
    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        zzyg input = (zzyg) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        objectEncoderContext.add(zzb, input.zza);
        objectEncoderContext.add(zzc, input.zzb);
    }
}
