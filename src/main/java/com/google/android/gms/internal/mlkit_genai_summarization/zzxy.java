/*
 * Mutable holder whose zza value the zzya and zzyd constructors copy.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public final class zzxy {
  public zzyl zza;
}
