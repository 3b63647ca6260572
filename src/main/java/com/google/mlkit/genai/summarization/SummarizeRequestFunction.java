/*
 * With a feature, calls the owner's zzu, reads its current state and chains that state through a
 * zzby mapping and then a zzbi step for the feature on the owner's zzf executor. It returns the
 * resulting future. With no feature it returns zzvj.zzc(0) without touching the owner.
 */
package com.google.mlkit.genai.summarization;

import com.google.android.gms.internal.mlkit_genai_summarization.zzbc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzbi;
import com.google.android.gms.internal.mlkit_genai_summarization.zzby;
import com.google.android.gms.internal.mlkit_genai_summarization.zzcq;
import com.google.android.gms.internal.mlkit_genai_summarization.zzga;
import com.google.android.gms.internal.mlkit_genai_summarization.zzgb;
import com.google.android.gms.internal.mlkit_genai_summarization.zzge;
import com.google.android.gms.internal.mlkit_genai_summarization.zzhc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzvj;
import com.google.common.util.concurrent.ListenableFuture;

/** Checks the state of the given feature; without a feature it completes at once. */
public final class SummarizeRequestFunction implements zzga {

  /**
   * Only its zzc owner is used, to reach the state and the executor.
   */
  public final Summarizer summarizer;

  public SummarizeRequestFunction(Summarizer summarizer) {
    this.summarizer = summarizer;
  }

  @Override
  public final ListenableFuture zza(Object cfg) {
    zzbc feature = (zzbc) cfg;
    if (feature != null) {
      zzcq owner = summarizer.zzc;
      // zzu runs before the state is read, so the chain starts from the state as it stands after
      // that call. SummarizeStepFunction builds the same sequence when it prepares its service
      // future.
      owner.zzu();
      zzhc currentState = owner.zzs().zza_3();
      return zzvj.zzf(
          zzvj.zze(new zzge(currentState), new zzby(), zzgb.INSTANCE),
          new zzbi(feature, (byte) 2),
          owner.zzf);
    }
    return zzvj.zzc(0);
  }
}
