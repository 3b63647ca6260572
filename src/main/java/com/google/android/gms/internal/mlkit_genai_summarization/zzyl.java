/*
 * Groups an input type, an output type and a zzue, each cast from the matching field of a zzbg
 * builder at construction.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.google.android.gms.internal.fido.zzbg;

public final class zzyl {
  public final zzyi zza;

  public final zzyj zzb;

  public final zzue zzc;

  public zzyl(zzbg builder) {
    this.zza = (zzyi) builder.zza;
    this.zzb = (zzyj) builder.zzb;
    this.zzc = (zzue) builder.zzc;
  }
}
