/*
 * Takes the first candidate of an inference result and turns it into a summary result with its
 * text and a per-word score. It also logs one inference event for that result. The event carries
 * the feature id, the counter's current value, the latency since startTime, the request and
 * summary lengths, and the summarizer's zza flag. That flag is cleared once it has been copied, so
 * only the first result mapped after it was set reports it as true.
 */
package com.google.mlkit.genai.summarization;

import android.os.SystemClock;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.internal.mlkit_genai_summarization.zzaad;
import com.google.android.gms.internal.mlkit_genai_summarization.zzbc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzde;
import com.google.android.gms.internal.mlkit_genai_summarization.zzdi;
import com.google.android.gms.internal.mlkit_genai_summarization.zzec;
import com.google.android.gms.internal.mlkit_genai_summarization.zzhr;
import com.google.android.gms.internal.mlkit_genai_summarization.zzuc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzud;
import com.google.android.gms.internal.mlkit_genai_summarization.zzxp;
import com.google.android.gms.internal.mlkit_genai_summarization.zzyg;
import com.google.android.gms.internal.mlkit_genai_summarization.zzyl;

import io.grpc.CallOptions$Builder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Summarize result mapper function.
 */
public final class InferenceResultMapper implements zzec {
  public final Summarizer summarizer;
  public final AutoValue_SummarizationRequest request;
  /**
   * Only read here, never incremented; its current value is logged as the request id.
   */
  public final AtomicLong counter;
  /**
   * Must come from SystemClock.elapsedRealtime, since the latency is taken against that same clock
   * in milliseconds.
   */
  public final long startTime;

  public InferenceResultMapper(
      Summarizer summarizer,
      AutoValue_SummarizationRequest request,
      AtomicLong counter,
      long startTime) {
    this.summarizer = summarizer;
    this.request = request;
    this.counter = counter;
    this.startTime = startTime;
  }

  @Override
  public final Object zza(Object inputObject) {
    Summarizer summarizer = this.summarizer;
    AutoValue_SummarizationRequest request = this.request;
    AtomicLong counter = this.counter;
    long startTimeMs = this.startTime;
    // Only the first candidate is used. Its score is divided by the number of space-separated
    // tokens in the trimmed text: a score of 6 on "A short summary" gives 2. Repeated spaces add
    // empty tokens to the count. Empty text still splits into one token, so the divisor is never
    // zero.
    zzdi bestSummary = (zzdi) ((zzde) inputObject).zza.get(0);
    // Score per word of the summary.
    float score = bestSummary.zzb / bestSummary.zza.trim().split(" ").length;
    String summaryText = bestSummary.zza;
    zzc result = new zzc(summaryText, score);
    zzbc feature = summarizer.zzi;
    // -1 is logged when no feature has been stored on the summarizer.
    int loggingId = feature != null ? feature.zzf : -1;
    long requestId = counter.get();
    long latencyMs = SystemClock.elapsedRealtime() - startTimeMs;
    zzhr logger = summarizer.zzg;
    boolean waitForReady = summarizer.zza;
    ViewModelLazy lazy = new ViewModelLazy();
    zzhr event = new zzhr();
    event.zzc = (zzyl) logger.zzc;
    CallOptions$Builder details = new CallOptions$Builder((byte) 10);
    details.maxInboundMessageSize = loggingId;
    details.deadline = zzuc.NO_ERROR;
    details.waitForReady = waitForReady;
    details.maxOutboundMessageSize = request.zza.length();
    details.executor = summaryText.length();
    // Masking clears the sign bit so neither logged value is negative; for example -1 would become
    // Long.MAX_VALUE.
    details.streamTracerFactories = requestId & 0x7fffffffffffffffL;
    details.customOptions = latencyMs & 0x7fffffffffffffffL;
    event.zzd = new zzxp(details);
    lazy.factoryProducer = new zzyg(event);
    zzhr natural = new zzhr(lazy);
    ((zzaad) logger.zzd).zzc(natural, zzud.SAPI_SUMMARIZATION_INFERENCE);
    summarizer.zza = false;
    return result;
  }
}
