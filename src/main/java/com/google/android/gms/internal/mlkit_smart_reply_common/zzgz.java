/*
 * Serializes a zzli object into an ObjectEncoderContext as fourteen named fields. Class
 * initialization builds one FieldDescriptor per field and keeps them in static finals. Each
 * descriptor pairs a name with a value derived from zzan.class and zzai(1) through zzai(14).
 * encode casts its arguments and adds the fields in that same numbered order. It takes eleven
 * values from zzli and always passes null for the third, sixth and seventh fields.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzgz implements ObjectEncoder {
    /**
     * Shared singleton holding no state; every encoding reads only the static descriptors.
     */
    public static final zzgz zza = new zzgz();
    /**
     * Descriptors zzb through zzo map in order to the numbers 1 through 14 passed to zzai, and
     * each is assigned once in the static block.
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

    // Each field descriptor carries its protobuf tag, 1 to 14.
    static {
        // Each descriptor calls m twice: first on zzan.class with the zzai instance, then on that
        // result. The second value goes to the FieldDescriptor constructor together with the field
        // name.
        zzb = new FieldDescriptor("appId", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(1))));
        zzc = new FieldDescriptor("appVersion", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(2))));
        zzd = new FieldDescriptor("firebaseProjectId", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(3))));
        zze = new FieldDescriptor("mlSdkVersion", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(4))));
        zzf = new FieldDescriptor("tfliteSchemaVersion", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(5))));
        zzg = new FieldDescriptor("gcmSenderId", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(6))));
        zzh = new FieldDescriptor("apiKey", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(7))));
        zzi = new FieldDescriptor("languages", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(8))));
        zzj = new FieldDescriptor("mlSdkInstanceId", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(9))));
        zzk = new FieldDescriptor("isClearcutClient", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(10))));
        zzl = new FieldDescriptor("isStandaloneMlkit", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(11))));
        zzm = new FieldDescriptor("isJsonLogging", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(12))));
        zzn = new FieldDescriptor("buildLevel", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(13))));
        zzo = new FieldDescriptor("optionalModuleVersion", MemoryCategory$EnumUnboxingLocalUtility.m(
                MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(14))));
    }

    /**
     * A null object passes the cast but throws NullPointerException at the first field read. An
     * object that is not a zzli throws ClassCastException before any field is added.
     */
    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        zzli commonMetadata = (zzli) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // An IOException from add stops encoding partway, and fields added before it stay in the
        // context.
        objectEncoderContext.add(zzb, commonMetadata.zza);
        objectEncoderContext.add(zzc, commonMetadata.zzb);
        // The zzli object supplies nothing for this descriptor; null is passed on every call, as
        // it is for zzg and zzh below.
        objectEncoderContext.add(zzd, null);
        objectEncoderContext.add(zze, commonMetadata.zzc);
        objectEncoderContext.add(zzf, commonMetadata.zzd);
        objectEncoderContext.add(zzg, null);
        objectEncoderContext.add(zzh, null);
        // Because three descriptors take null, the zzli fields zza to zzk fill only eleven slots.
        // Here zze feeds the eighth descriptor, and the rest continue in step until zzk feeds the
        // fourteenth.
        objectEncoderContext.add(zzi, commonMetadata.zze);
        objectEncoderContext.add(zzj, commonMetadata.zzf);
        objectEncoderContext.add(zzk, commonMetadata.zzg);
        objectEncoderContext.add(zzl, commonMetadata.zzh);
        objectEncoderContext.add(zzm, commonMetadata.zzi);
        objectEncoderContext.add(zzn, commonMetadata.zzj);
        objectEncoderContext.add(zzo, commonMetadata.zzk);
    }
}
