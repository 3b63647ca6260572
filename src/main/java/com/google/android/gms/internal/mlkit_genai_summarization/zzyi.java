/*
 * Input kinds with codes 0 to 2; zza widens the stored byte code to int, for example CONVERSATION
 * to 2.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public enum zzyi implements zzhl {
  INPUT_TYPE_UNKNOWN(0),
  INPUT_TYPE_ARTICLE(1),
  INPUT_TYPE_CONVERSATION(2);

  public final byte zze;

  zzyi(int value) {
    this.zze = (byte) value;
  }

  @Override
  public final int zza() {
    return zze;
  }
}
