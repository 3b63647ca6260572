/*
 * Starts one request as a chain of two futures. The first is built from the connection manager,
 * the request, the request factory and the listener. The second combines the request's zzcw
 * registry, that first future and a zzth(13) extractor, and it is the one callers receive.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import androidx.paging.HintHandler$State;

import com.google.android.gms.internal.mlkit_common.zzqc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzcw;
import com.google.common.util.concurrent.ListenableFuture;

public final class zzcn implements zzhf {
    public final zzdb zza;
    public final zzax zzb;
    public final zzay zzc;

    public zzcn(zzdb connectionManager, zzax requestFactory, zzay listener) {
        this.zza = connectionManager;
        this.zzb = requestFactory;
        this.zzc = listener;
    }

    @Override
    public final ListenableFuture zza(Object obj) {
        zzaw pendingRequest = (zzaw) obj;
        ListenableFuture future = zzqc.getFuture(new HintHandler$State(
                this.zza, pendingRequest, this.zzb, this.zzc, (byte) 12));
        zzcw registry = pendingRequest.zzb;
        zzth extractor = new zzth((byte) 13);
        // getClass() throws NullPointerException here if the request has no registry.
        registry.getClass();

        return zzqc.getFuture(new com.google.android.gms.internal.fido.zzbg(registry, future, extractor, (byte) 9));
    }
}
