/*
 * Function that extracts the zza field from a zzaw request.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzcj implements zzdp {
    @Override
    public final Object zza(Object obj) {
        zzaw pendingRequest = (zzaw) obj;
        return pendingRequest.zza;
    }
}
