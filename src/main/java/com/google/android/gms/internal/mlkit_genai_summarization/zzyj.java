/*
 * Summary lengths of one to three bullets, with 0 for unknown; zza returns the stored byte as an
 * int, so OUTPUT_TYPE_TWO_BULLETS gives 2.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

/** The output type */
public enum zzyj implements zzhl {
  OUTPUT_TYPE_UNKNOWN(0),
  OUTPUT_TYPE_ONE_BULLET(1),
  OUTPUT_TYPE_TWO_BULLETS(2),
  OUTPUT_TYPE_THREE_BULLETS(3);

  public final byte zzf;

  zzyj(int value) {
    this.zzf = (byte) value;
  }

  @Override
  public final int zza() {
    return zzf;
  }
}
