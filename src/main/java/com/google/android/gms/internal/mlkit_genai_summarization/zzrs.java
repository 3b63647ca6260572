/*
 * Encodes a zzyx metadata object as fourteen named fields through the Firebase encoders API. The
 * static block builds one FieldDescriptor for each field name, from a helper map over zzhn.class
 * and a zzhi numbered 1 to 14 in declaration order. encode then adds the fields to the
 * ObjectEncoderContext in that same order. Eleven values come from zzyx members zza through zzk,
 * and three fields are always written as null.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzrs implements ObjectEncoder {
    /**
     * Shared instance; the descriptors are static and set once, so every use of this encoder sees
     * the same fourteen of them.
     */
    public static final zzrs zza = new zzrs();
    /**
     * zzb through zzo hold the descriptors for appId through optionalModuleVersion, declared in
     * the same order that encode writes them.
     */
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzf;
    public static final FieldDescriptor zzg;
    public static final FieldDescriptor zzh;
    public static final FieldDescriptor zzi;
    public static final FieldDescriptor zzj;
    public static final FieldDescriptor zzk;
    public static final FieldDescriptor zzl;
    public static final FieldDescriptor zzm;
    public static final FieldDescriptor zzn;
    public static final FieldDescriptor zzo;

    static {
        // Each pair of lines follows one pattern: m(zzhn.class, new zzhi(n)) yields a HashMap, and
        // m(map) turns it into the FieldDescriptor's second argument. n goes up by one per field,
        // so appId gets 1, firebaseProjectId gets 3 and optionalModuleVersion gets 14.
        HashMap appIdProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1));
        zzb = new FieldDescriptor("appId", MemoryCategory$EnumUnboxingLocalUtility.m(appIdProperties));
        HashMap appVersionProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(2));
        zzc = new FieldDescriptor("appVersion", MemoryCategory$EnumUnboxingLocalUtility.m(appVersionProperties));
        HashMap firebaseProjectIdProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(3));
        zzd = new FieldDescriptor("firebaseProjectId", MemoryCategory$EnumUnboxingLocalUtility.m(firebaseProjectIdProperties));
        HashMap mlSdkVersionProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(4));
        zze = new FieldDescriptor("mlSdkVersion", MemoryCategory$EnumUnboxingLocalUtility.m(mlSdkVersionProperties));
        HashMap tfliteSchemaVersionProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(5));
        zzf = new FieldDescriptor("tfliteSchemaVersion", MemoryCategory$EnumUnboxingLocalUtility.m(tfliteSchemaVersionProperties));
        HashMap gcmSenderIdProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(6));
        zzg = new FieldDescriptor("gcmSenderId", MemoryCategory$EnumUnboxingLocalUtility.m(gcmSenderIdProperties));
        HashMap apiKeyProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(7));
        zzh = new FieldDescriptor("apiKey", MemoryCategory$EnumUnboxingLocalUtility.m(apiKeyProperties));
        HashMap languagesProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(8));
        zzi = new FieldDescriptor("languages", MemoryCategory$EnumUnboxingLocalUtility.m(languagesProperties));
        HashMap mlSdkInstanceIdProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(9));
        zzj = new FieldDescriptor("mlSdkInstanceId", MemoryCategory$EnumUnboxingLocalUtility.m(mlSdkInstanceIdProperties));
        HashMap isClearcutClientProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(10));
        zzk = new FieldDescriptor("isClearcutClient", MemoryCategory$EnumUnboxingLocalUtility.m(isClearcutClientProperties));
        HashMap isStandaloneMlkitProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(11));
        zzl = new FieldDescriptor("isStandaloneMlkit", MemoryCategory$EnumUnboxingLocalUtility.m(isStandaloneMlkitProperties));
        HashMap isJsonLoggingProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(12));
        zzm = new FieldDescriptor("isJsonLogging", MemoryCategory$EnumUnboxingLocalUtility.m(isJsonLoggingProperties));
        HashMap buildLevelProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(13));
        zzn = new FieldDescriptor("buildLevel", MemoryCategory$EnumUnboxingLocalUtility.m(buildLevelProperties));
        HashMap optionalModuleVersionProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(14));
        zzo = new FieldDescriptor("optionalModuleVersion", MemoryCategory$EnumUnboxingLocalUtility.m(optionalModuleVersionProperties));
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // A value that is not a zzyx fails this cast with ClassCastException before anything is
        // added. An IOException from any add propagates, and the adds after it do not run.
        zzyx metadata = (zzyx) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // The zzyx members line up with the descriptors, shifted past the null fields: zza and zzb
        // feed appId and appVersion, zzc and zzd feed mlSdkVersion and tfliteSchemaVersion, and
        // zze through zzk feed languages through optionalModuleVersion.
        context.add(zzb, metadata.zza);
        context.add(zzc, metadata.zzb);
        // firebaseProjectId gets a literal null instead of a zzyx member, and gcmSenderId and
        // apiKey below get the same.
        context.add(zzd, null);
        context.add(zze, metadata.zzc);
        context.add(zzf, metadata.zzd);
        context.add(zzg, null);
        context.add(zzh, null);
        context.add(zzi, metadata.zze);
        context.add(zzj, metadata.zzf);
        context.add(zzk, metadata.zzg);
        context.add(zzl, metadata.zzh);
        context.add(zzm, metadata.zzi);
        context.add(zzn, metadata.zzj);
        context.add(zzo, metadata.zzk);
    }
}
