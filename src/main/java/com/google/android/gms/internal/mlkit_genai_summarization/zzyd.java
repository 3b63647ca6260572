/*
 * Copies a zzxy's current zzyl reference once, so it ignores later field changes.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public final class zzyd {
  public final zzyl zza;

  public zzyd(zzxy config) {
    zza = config.zza;
  }
}
