/*
 * Keeps the zzyl a zzxy holds at construction; later reassignments don't affect it.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public final class zzya {
  public final zzyl zza;

  public zzya(zzxy config) {
    zza = config.zza;
  }
}
