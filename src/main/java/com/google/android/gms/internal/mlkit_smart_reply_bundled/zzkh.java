/*
 * Turns a zzqi object into five named fields for a Firebase ObjectEncoderContext: durationMs,
 * handledErrors, partiallyHandledErrors, unhandledErrors and httpResponseCode. The descriptors are
 * built once when the class loads. Encode, reached through the shared zza instance, writes them in
 * that fixed order on every call.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzkh implements ObjectEncoder {
    public static final zzkh zza = new zzkh();
    public static final FieldDescriptor zzb;
    public static final FieldDescriptor zzc;
    public static final FieldDescriptor zzd;
    public static final FieldDescriptor zze;
    public static final FieldDescriptor zzf;

    static {
        // Each descriptor's properties come from zzah.class and a zzac numbered 1 to 5 in
        // declaration order, so durationMs gets 1 and httpResponseCode gets 5.
        HashMap durationMsProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(1));
        zzb = new FieldDescriptor("durationMs", MemoryCategory$EnumUnboxingLocalUtility.m(durationMsProperties));
        HashMap handledErrorsProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(2));
        zzc = new FieldDescriptor("handledErrors", MemoryCategory$EnumUnboxingLocalUtility.m(handledErrorsProperties));
        HashMap partiallyHandledErrorsProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(3));
        zzd = new FieldDescriptor("partiallyHandledErrors", MemoryCategory$EnumUnboxingLocalUtility.m(partiallyHandledErrorsProperties));
        HashMap unhandledErrorsProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(4));
        zze = new FieldDescriptor("unhandledErrors", MemoryCategory$EnumUnboxingLocalUtility.m(unhandledErrorsProperties));
        HashMap httpResponseCodeProperties = MemoryCategory$EnumUnboxingLocalUtility.m(zzah.class, new zzac(5));
        zzf = new FieldDescriptor("httpResponseCode", MemoryCategory$EnumUnboxingLocalUtility.m(httpResponseCodeProperties));
    }

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Both casts throw ClassCastException when the caller passes anything other than a zzqi
        // and an ObjectEncoderContext.
        zzqi metrics = (zzqi) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        // Each metrics field goes to the descriptor in the same position, from zza under
        // durationMs through zze under httpResponseCode.
        context.add(zzb, metrics.zza);
        context.add(zzc, metrics.zzb);
        context.add(zzd, metrics.zzc);
        context.add(zze, metrics.zzd);
        context.add(zzf, metrics.zze);
    }
}
