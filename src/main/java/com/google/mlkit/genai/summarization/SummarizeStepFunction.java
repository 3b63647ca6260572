/*
 * Runs one asynchronous step of a summarize call, chosen by a byte id. Step 0 truncates the
 * request text and wraps it in a one-message input with an empty argument map and a target length
 * of 1 to 3. It then applies that input on a service future that is cached on the client and
 * rebuilt under a lock when the owner's state changes. Step 1 turns any throwable into a
 * GenAiException and logs an error code for the inference step. Any other id chains a feature and
 * a download callback onto the owner's state.
 */
package com.google.mlkit.genai.summarization;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.internal.mlkit_genai_summarization.zzaad;
import com.google.android.gms.internal.mlkit_genai_summarization.zzaw;
import com.google.android.gms.internal.mlkit_genai_summarization.zzbc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzbh;
import com.google.android.gms.internal.mlkit_genai_summarization.zzbi;
import com.google.android.gms.internal.mlkit_genai_summarization.zzbt;
import com.google.android.gms.internal.mlkit_genai_summarization.zzby;
import com.google.android.gms.internal.mlkit_genai_summarization.zzcc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzcq;
import com.google.android.gms.internal.mlkit_genai_summarization.zzct;
import com.google.android.gms.internal.mlkit_genai_summarization.zzcz;
import com.google.android.gms.internal.mlkit_genai_summarization.zzda;
import com.google.android.gms.internal.mlkit_genai_summarization.zzdd;
import com.google.android.gms.internal.mlkit_genai_summarization.zzdr;
import com.google.android.gms.internal.mlkit_genai_summarization.zzex;
import com.google.android.gms.internal.mlkit_genai_summarization.zzez;
import com.google.android.gms.internal.mlkit_genai_summarization.zzfa;
import com.google.android.gms.internal.mlkit_genai_summarization.zzfk;
import com.google.android.gms.internal.mlkit_genai_summarization.zzfx;
import com.google.android.gms.internal.mlkit_genai_summarization.zzga;
import com.google.android.gms.internal.mlkit_genai_summarization.zzgb;
import com.google.android.gms.internal.mlkit_genai_summarization.zzgd;
import com.google.android.gms.internal.mlkit_genai_summarization.zzge;
import com.google.android.gms.internal.mlkit_genai_summarization.zzgu;
import com.google.android.gms.internal.mlkit_genai_summarization.zzhc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzhr;
import com.google.android.gms.internal.mlkit_genai_summarization.zzsc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzuc;
import com.google.android.gms.internal.mlkit_genai_summarization.zzud;
import com.google.android.gms.internal.mlkit_genai_summarization.zzve;
import com.google.android.gms.internal.mlkit_genai_summarization.zzvf;
import com.google.android.gms.internal.mlkit_genai_summarization.zzvj;
import com.google.android.gms.internal.mlkit_genai_summarization.zzxp;
import com.google.android.gms.internal.mlkit_genai_summarization.zzyg;
import com.google.android.gms.internal.mlkit_genai_summarization.zzyl;
import com.google.android.gms.wallet.zzag;
import com.google.common.base.Splitter;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.genai.common.DownloadCallback;
import com.google.mlkit.genai.common.GenAiException;

import io.grpc.CallOptions$Builder;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okio.Path$$ExternalSyntheticBUOutline0;

/**
 * Async steps of a summarize call: sending the request (0), turning a failure into a
 * {@link GenAiException} (1) and starting a feature download (other values).
 */
public final class SummarizeStepFunction implements zzga {
  /**
   * 0 and 1 select their own cases; every other value, including negative bytes, falls to the
   * download branch.
   */
  public final byte functionId;
  public final Summarizer summarizer;
  /**
   * Its type depends on functionId: the request for 0, a zzud step for 1, and a DownloadCallback
   * otherwise. zza casts it without checking, so a mismatch throws ClassCastException.
   */
  public final Object state;

  /**
   * Builds step 0 with the request as its state.
   */
  public SummarizeStepFunction(
      Summarizer summarizer,
      AutoValue_SummarizationRequest request,
      AtomicLong counter,
      long startTime) {
    functionId = 0;
    this.summarizer = summarizer;
    this.state = request;
  }

  public SummarizeStepFunction(Summarizer summarizer, Object state, byte functionId) {
    this.functionId = functionId;
    this.summarizer = summarizer;
    this.state = state;
  }

  /**
   * The input also depends on the step: a zzdr client for 0, a Throwable for 1, and a zzbc feature
   * otherwise.
   */
  @Override
  public final ListenableFuture zza(Object input) {
    switch (functionId) {
      case 0:
        {
          int defaultCapacity = 4;
          AutoValue_SummarizationRequest request = (AutoValue_SummarizationRequest) state;
          zzdr summarizationClient = (zzdr) input;
          String inputText = request.zza;
          int maxInputLength = summarizer.zzf;
          // Text longer than summarizer.zzf characters is cut to its first zzf characters; with
          // zzf at 4000, a 5000-character request keeps the first 4000. Shorter text is kept
          // whole.
          String truncatedInput =
              inputText.length() > maxInputLength
                  ? inputText.substring(0, maxInputLength)
                  : inputText;
          zzda message = new zzda(truncatedInput);
          zzex emptyList = zzez.zza;
          Object[] objArr = {message};
          zzvf.zza(1, objArr);
          zzez messages = zzez.zzj(zzez.zzi(1, objArr));
          // The entries come from a new, empty map. The capacity below is therefore 0, no growth
          // happens and the loop adds nothing, so the argument map passed on is empty.
          Iterable entries = new HashMap<>().entrySet();
          boolean isCollection = entries instanceof Collection;
          int initialCapacity = isCollection ? ((Collection) entries).size() : defaultCapacity;
          Splitter splitter = new Splitter(initialCapacity, (byte) 22);
          if (isCollection) {
            int size = ((Collection) entries).size();
            Object[] trimmer = (Object[]) splitter.trimmer;
            int currentLength = trimmer.length;
            int neededLength = size + size;
            if (neededLength > currentLength) {
              // Grows the backing array to hold a key and a value for each entry, with the new
              // size picked by zzve.zza.
              splitter.trimmer = Arrays.copyOf(trimmer, zzve.zza(currentLength, neededLength));
            }
          }
          for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            splitter.zza(entry.getKey(), entry.getValue());
          }
          // A strategy set on the builder is turned into an exception by its zza and thrown. This
          // is checked both before and after the map is built.
          zzfa zzfaVar = (zzfa) splitter.strategy;
          if (zzfaVar != null) {
            throw zzfaVar.zza();
          }
          zzfk arguments2 = zzfk.zzh(splitter.limit, (Object[]) splitter.trimmer, splitter);
          zzfa zzfaVar2 = (zzfa) splitter.strategy;
          if (zzfaVar2 != null) {
            throw zzfaVar2.zza();
          }
          zzcz arguments3 = new zzcz(arguments2);
          // The target length uses the full trimmed request, not the truncated copy. With a unit
          // of 100, 150 characters give 1, 250 give 2, and 300 or more give 3. The byte unit is
          // widened to int before it is doubled or tripled.
          int lengthInChars = request.zza.trim().length();
          byte lengthUnit = summarizer.zze;
          int targetLength;
          if (lengthInChars < lengthUnit + lengthUnit) {
            targetLength = 1;
          } else {
            targetLength = lengthInChars < lengthUnit * 3 ? 2 : 3;
          }
          zzfx summarize = null;
          if (messages != null) {
            zzdd summarizeInput = new zzdd(messages, null, targetLength, arguments3);
            zzgd serviceFuture = null;
            // Locking on the client's zzh makes the cache check and the rebuild-and-store one step
            // for calls made here. Callers that meet the same state therefore share one future.
            synchronized (summarizationClient.zzh) {
              zzcq owner = summarizationClient.zze$1;
              // States are compared by reference, so any other instance forces a rebuild.
              if (summarizationClient.zzi == owner.zzs().zza_3()) {
                serviceFuture = summarizationClient.zzj;
              }
              // Build the service future again when none is cached or the state has changed.
              if (serviceFuture == null) {
                zzsc requestFactory = summarizationClient.zzf;
                zzbc feature = summarizationClient.zza;
                owner.zzu();
                zzhc currentState = owner.zzs().zza_3();
                zzge stateFuture = new zzge(currentState);
                zzby stateMapper = new zzby();
                zzgb directExecutor = zzgb.INSTANCE;
                // Chain order: the owner's state, then the zzby mapping, then the feature step on
                // the owner's executor, then zzbh with the request factory on the client's zzb
                // executor.
                zzfx preparedFuture =
                    zzvj.zzf(
                        zzvj.zzf(
                            zzvj.zze(stateFuture, stateMapper, directExecutor),
                            new zzbi(feature, (byte) 2),
                            owner.zzf),
                        new zzbh(summarizationClient, requestFactory, (byte) 0),
                        summarizationClient.zzb);
                zzgd prepared =
                    preparedFuture instanceof zzgd
                        ? (zzgd) preparedFuture
                        : new zzge(preparedFuture);
                // Two more client steps, ids 0 and then 1, run on the client's executor after
                // preparation.
                zzbi firstStep = new zzbi(summarizationClient, (byte) 0);
                zzgu executor = summarizationClient.zzb;
                serviceFuture =
                    zzvj.zzf(
                        zzvj.zzf(prepared, firstStep, executor),
                        new zzbi(summarizationClient, (byte) 1),
                        executor);
                // The future and the state are stored together, so the next call's reference check
                // sees the state read at this point.
                summarizationClient.zzj = serviceFuture;
                summarizationClient.zzi = owner.zzs().zza_3();
                // The listener is attached through zzct on the direct executor.
                zzbt completionListener = new zzbt(summarizationClient);
                serviceFuture.addListener(
                    new zzct(serviceFuture, completionListener, (byte) 1), directExecutor);
              }
            }
            // The summarize input is applied only after the service future, cached or new, and on
            // the client's executor.
            summarize =
                zzvj.zzf(
                    serviceFuture,
                    new zzbh(summarizationClient, summarizeInput, (byte) 1),
                    summarizationClient.zzb);
          } else {
            StringBuilder sb2 = new StringBuilder();
            // When messages is null, no input is built: the missing property name is passed to the
            // helper and null is returned.
            if (messages == null) {
              sb2.append(" messages");
            }
            Path$$ExternalSyntheticBUOutline0.m("Missing required properties:".concat(sb2.toString()));
          }
          return summarize;
        }
      case 1:
        {
          // The step that failed; only SAPI_SUMMARIZATION_INFERENCE leads to a log event.
          zzud step = (zzud) state;
          Throwable throwable = (Throwable) input;
          GenAiException exception;
          // A GenAiException passes through unchanged and a zzaw keeps its own code. Anything else
          // gets code 0 and its message, or an empty string when the message is null.
          if (throwable instanceof GenAiException) {
            exception = (GenAiException) throwable;
          } else if (throwable instanceof zzaw) {
            zzaw inferenceException = (zzaw) throwable;
            int code = inferenceException.zza;
            exception = new GenAiException(code, inferenceException);
          } else {
            String message = throwable.getMessage();
            String text = message == null ? "" : message;
            exception = new GenAiException(throwable, 0, text);
          }
          zzud inferenceStep = zzud.SAPI_SUMMARIZATION_INFERENCE;
          if (step == inferenceStep) {
            zzhr logger = summarizer.zzg;
            zzbc feature = summarizer.zzi;
            int featureId = feature != null ? feature.zzf : -1;
            int errorCode = exception.zza;
            ViewModelLazy lazy = new ViewModelLazy();
            zzhr event = new zzhr();
            event.zzc = (zzyl) logger.zzc;
            CallOptions$Builder details = new CallOptions$Builder((byte) 10);
            details.maxInboundMessageSize = featureId;
            zzuc loggedError;
            // Maps the exception's code to a logged error: 9 gives SAPI_BUSY, while 0 or any
            // unlisted code gives UNKNOWN_ERROR.
            switch (errorCode) {
              case -100:
                loggedError = zzuc.SAPI_REQUEST_TOO_SMALL;
                break;
              case 4:
                loggedError = zzuc.SAPI_REQUEST_PROCESSING_ERROR;
                break;
              case 15:
                loggedError = zzuc.SAPI_RESPONSE_GENERATION_ERROR;
                break;
              case 501:
                loggedError = zzuc.SAPI_NOT_ENOUGH_DISK_SPACE;
                break;
              case 604:
                loggedError = zzuc.SAPI_NEEDS_SYSTEM_UPDATE;
                break;
              case 7:
                loggedError = zzuc.SAPI_CANCELLED;
                break;
              case 8:
                loggedError = zzuc.SAPI_NOT_AVAILABLE;
                break;
              case 9:
                loggedError = zzuc.SAPI_BUSY;
                break;
              case 11:
                loggedError = zzuc.SAPI_RESPONSE_PROCESSING_ERROR;
                break;
              case 12:
                loggedError = zzuc.SAPI_REQUEST_TOO_LARGE;
                break;
              default:
                loggedError = zzuc.UNKNOWN_ERROR;
                break;
            }
            zzaad client = (zzaad) logger.zzd;
            details.deadline = loggedError;
            event.zzd = new zzxp(details);
            lazy.factoryProducer = new zzyg(event);
            client.zzc(new zzhr(lazy), inferenceStep);
          }
          // The mapped exception goes to zzvj.zzb for every step, whether logged or not.
          return zzvj.zzb(exception);
        }
      default:
        {
          DownloadCallback callback = (DownloadCallback) state;
          zzbc feature = (zzbc) input;
          // The callback is wrapped in an adapter and passed with the feature to zzcc. zzcc runs
          // on the owner's executor after the owner's current state future, and no zzu call comes
          // first here.
          zzag callbackAdapter = new zzag(callback, (byte) 12);
          zzcq owner = summarizer.zzc;
          return zzvj.zzf(
              owner.zzs().zza_3(), new zzcc(owner, feature, callbackAdapter), owner.zzf);
        }
    }
  }
}
