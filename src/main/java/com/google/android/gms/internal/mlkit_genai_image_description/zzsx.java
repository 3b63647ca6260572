/*
 * Writes a zzzx record field by field into an ObjectEncoderContext, through one shared instance in
 * zza. The class initializer creates fourteen named FieldDescriptors, each built from a HashMap
 * for zzis.class holding a zzin numbered 1 to 14 in declaration order. encode then adds every
 * descriptor in that same order, taking eleven values from the record and passing null for three.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzsx implements ObjectEncoder {
    public static final zzsx zza = new zzsx();
    /**
     * zzb to zzo are assigned once in the static block, in declaration order from appId to
     * optionalModuleVersion.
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
        // Each pair of steps builds a HashMap for zzis.class with the next zzin number and passes
        // m's result with the field name to the FieldDescriptor constructor. Numbers rise by one
        // per descriptor, so appId gets 1, mlSdkVersion 4 and optionalModuleVersion 14.
        HashMap hashMap = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1));
        zzb = new FieldDescriptor("appId", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap));
        HashMap hashMap2 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(2));
        zzc = new FieldDescriptor("appVersion", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap2));
        HashMap hashMap3 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(3));
        zzd = new FieldDescriptor("firebaseProjectId", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap3));
        HashMap hashMap4 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(4));
        zze = new FieldDescriptor("mlSdkVersion", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap4));
        HashMap hashMap5 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(5));
        zzf = new FieldDescriptor("tfliteSchemaVersion", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap5));
        HashMap hashMap6 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(6));
        zzg = new FieldDescriptor("gcmSenderId", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap6));
        HashMap hashMap7 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(7));
        zzh = new FieldDescriptor("apiKey", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap7));
        HashMap hashMap8 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(8));
        zzi = new FieldDescriptor("languages", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap8));
        HashMap hashMap9 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(9));
        zzj = new FieldDescriptor("mlSdkInstanceId", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap9));
        HashMap hashMap10 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(10));
        zzk = new FieldDescriptor("isClearcutClient", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap10));
        HashMap hashMap11 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(11));
        zzl = new FieldDescriptor("isStandaloneMlkit", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap11));
        HashMap hashMap12 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(12));
        zzm = new FieldDescriptor("isJsonLogging", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap12));
        HashMap hashMap13 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(13));
        zzn = new FieldDescriptor("buildLevel", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap13));
        HashMap hashMap14 = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(14));
        zzo = new FieldDescriptor("optionalModuleVersion", MemoryCategory$EnumUnboxingLocalUtility.m(hashMap14));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts throw ClassCastException unless value is a zzzx and context is an
        // ObjectEncoderContext. The adds follow descriptor order, so record fields zza to zzk line
        // up with the non-null descriptors in sequence; for example zzc goes to mlSdkVersion
        // because firebaseProjectId takes a literal null between them.
        zzzx clientInfoRecord = (zzzx) value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(zzb, clientInfoRecord.zza);
        objectEncoderContext.add(zzc, clientInfoRecord.zzb);
        // This descriptor, like gcmSenderId and apiKey below, always receives null instead of a
        // record field.
        objectEncoderContext.add(zzd, null);
        objectEncoderContext.add(zze, clientInfoRecord.zzc);
        objectEncoderContext.add(zzf, clientInfoRecord.zzd);
        objectEncoderContext.add(zzg, null);
        objectEncoderContext.add(zzh, null);
        // From here on, record fields zze to zzk fill the remaining seven descriptors one to one.
        objectEncoderContext.add(zzi, clientInfoRecord.zze);
        objectEncoderContext.add(zzj, clientInfoRecord.zzf);
        objectEncoderContext.add(zzk, clientInfoRecord.zzg);
        objectEncoderContext.add(zzl, clientInfoRecord.zzh);
        objectEncoderContext.add(zzm, clientInfoRecord.zzi);
        objectEncoderContext.add(zzn, clientInfoRecord.zzj);
        objectEncoderContext.add(zzo, clientInfoRecord.zzk);
    }
}
