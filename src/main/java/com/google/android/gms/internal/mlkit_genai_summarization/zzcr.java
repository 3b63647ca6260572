/*
 * Immutable pair of a bound service and the disconnect signal of the binding it came from, with
 * value-based equals, hashCode and toString.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.compose.material3.TooltipState;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

public final class zzcr {
    public final Object zza;
    public final zzcw zzb;

    public zzcr(zzy service, zzcw disconnectSignal) {
        // A null service is rejected with the message "Null getService"; if the helper returns,
        // throw null raises a NullPointerException.
        if (service == null) {
            _UtilJvmKt$$ExternalSyntheticLambda0.m("Null getService");
            throw null;
        }
        this.zza = service;
        this.zzb = disconnectSignal;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof zzcr) {
                zzcr other = (zzcr) object;
                if (zza.equals(other.zza) && zzb.equals(other.zzb)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a service hash of 0 gives (0 ^ 1000003) * 1000003, which wraps in int
        // arithmetic to -721379959 before the signal's hash is XORed in.
        int h = (zza.hashCode() ^ 1000003) * 1000003;
        return zzb.hashCode() ^ h;
    }

    @Override
    public final String toString() {
        return TooltipState.m("InferenceServiceContext{getService=", zza.toString(), ", disconnectSignal=",
                zzb.toString(), "}");
    }
}
