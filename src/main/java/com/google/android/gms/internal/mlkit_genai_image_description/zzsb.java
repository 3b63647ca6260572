/*
 * Encodes a zzyz metrics record as seven named fields through the shared zza instance. The static
 * block builds one FieldDescriptor per field, each with its own annotation map, and encode adds
 * them to the context in a fixed order. Record field zza through zzg map one-to-one onto
 * descriptors zzb through zzh.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzsb implements ObjectEncoder {
    public static final zzsb zza = new zzsb();
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzf;
    public static final FieldDescriptor zzg;
    public static final FieldDescriptor zzh;

    static {
        // Each descriptor pairs a field name with a map made from zzis.class and a zzin whose
        // number runs 1 to 7, in the same order encode writes the fields: featureVersion gets 1,
        // errorCode 2, up to firstTokenLatencyMs with 7.
        HashMap featureVersionAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1));
        zzb = new FieldDescriptor("featureVersion", MemoryCategory$EnumUnboxingLocalUtility.m(featureVersionAnnotations));
        HashMap errorCodeAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(2));
        zzc = new FieldDescriptor("errorCode", MemoryCategory$EnumUnboxingLocalUtility.m(errorCodeAnnotations));
        HashMap isColdCallAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(3));
        zzd = new FieldDescriptor("isColdCall", MemoryCategory$EnumUnboxingLocalUtility.m(isColdCallAnnotations));
        HashMap inputSizeAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(4));
        zze = new FieldDescriptor("inputSize", MemoryCategory$EnumUnboxingLocalUtility.m(inputSizeAnnotations));
        HashMap outputSizeAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(5));
        zzf = new FieldDescriptor("outputSize", MemoryCategory$EnumUnboxingLocalUtility.m(outputSizeAnnotations));
        HashMap latencyMsAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(6));
        zzg = new FieldDescriptor("latencyMs", MemoryCategory$EnumUnboxingLocalUtility.m(latencyMsAnnotations));
        HashMap firstTokenLatencyMsAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(7));
        zzh = new FieldDescriptor("firstTokenLatencyMs", MemoryCategory$EnumUnboxingLocalUtility.m(firstTokenLatencyMsAnnotations));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Throws ClassCastException for any other type; a null value fails with
        // NullPointerException at the first field read below.
        zzyz metrics = (zzyz) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Record fields sit one letter behind their descriptors: descriptor zzb (featureVersion)
        // gets metrics.zza, zzc (errorCode) gets metrics.zzb, and so on to zzh
        // (firstTokenLatencyMs) with metrics.zzg. Adding or reordering a field means keeping this
        // pairing and the zzin number in step.
        context.add(zzb, metrics.zza);
        context.add(zzc, metrics.zzb);
        context.add(zzd, metrics.zzc);
        context.add(zze, metrics.zzd);
        context.add(zzf, metrics.zze);
        context.add(zzg, metrics.zzf);
        context.add(zzh, metrics.zzg);
    }
}
