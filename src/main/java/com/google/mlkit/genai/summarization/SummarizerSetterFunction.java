/*
 * Applies a feature to a summarizer by id. Id 0 builds a zzdr client from the summarizer's owner,
 * the feature and a new zzsc request factory, then stores and returns it. Any other id stores the
 * feature itself in zzi, where the inference logging reads its id.
 */
package com.google.mlkit.genai.summarization;

import com.google.android.gms.internal.mlkit_genai_summarization.zzbc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzcq;
import com.google.android.gms.internal.mlkit_genai_summarization.zzdr;
import com.google.android.gms.internal.mlkit_genai_summarization.zzec;
import com.google.android.gms.internal.mlkit_genai_summarization.zzsc;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

/**
 * Stores on the summarizer either a client created for the given feature (0) or the feature
 * itself (other values).
 */
public final class SummarizerSetterFunction implements zzec {
  /**
   * 0 selects the client branch; every other value selects the feature branch.
   */
  public final byte summarizerSetterFunctionID;
  public final Summarizer summarizer;

  public SummarizerSetterFunction(Summarizer summarizer, byte summarizerSetterFunctionID) {
    this.summarizerSetterFunctionID = summarizerSetterFunctionID;
    this.summarizer = summarizer;
  }

  @Override
  public final Object zza(Object input) {
    byte functionId = summarizerSetterFunctionID;
    Summarizer summarizer = this.summarizer;
    zzbc feature = (zzbc) input;
    switch (functionId) {
      case 0:
        {
          zzcq owner = summarizer.zzc;
          zzsc requestFactory = new zzsc((byte) 13);
          zzdr summarizationClient;
          // A null feature creates no client and leaves zzh unchanged; the message goes to the
          // helper and null is returned.
          if (feature != null) {
            summarizationClient = new zzdr(owner, feature, requestFactory);
            summarizer.zzh = summarizationClient;
          } else {
            _UtilJvmKt$$ExternalSyntheticLambda0.m("Null feature");
            summarizationClient = null;
          }
          return summarizationClient;
        }
      default:
        // Null is stored too, which makes later inference logs use -1 as the feature id.
        summarizer.zzi = feature;
        return feature;
    }
  }
}
