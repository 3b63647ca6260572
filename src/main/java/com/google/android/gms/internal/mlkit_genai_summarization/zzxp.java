/*
 * Copies seven values from a gRPC CallOptions$Builder into final fields, casting each one; nulls
 * pass through, while a value of another runtime type throws ClassCastException during
 * construction.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import io.grpc.CallOptions$Builder;

public final class zzxp {
  public final Integer zza;
  public final zzuc zzb;
  public final Boolean zzc;
  public final Integer zzd;
  public final Integer zze;
  public final Long zzf;

  public final Long zzg;

  public zzxp(CallOptions$Builder options) {
    this.zza = (Integer) options.maxInboundMessageSize;
    this.zzb = (zzuc) options.deadline;
    this.zzc = (Boolean) options.waitForReady;
    this.zzd = (Integer) options.maxOutboundMessageSize;
    this.zze = (Integer) options.executor;
    this.zzf = (Long) options.customOptions;
    this.zzg = (Long) options.streamTracerFactories;
  }
}
