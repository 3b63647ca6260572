/*
 * Pairs a zzyl and a zzxp cast from a zzhr's zzc and zzd fields.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public final class zzyg {
  public final zzyl zza;

  public final zzxp zzb;

  public zzyg(zzhr request) {
    zza = (zzyl) request.zzc;
    zzb = (zzxp) request.zzd;
  }
}
