/*
 * Serves as the completion callback for two pipelines, sharing four fields whose types depend on
 * the constructor used. Built with a zzmp logger and zzlk options, then() checks a finished
 * smart-reply result, maps its status to a zzku code, and records latency and suggestion count
 * through SmartReplyGeneratorImpl.zzg before passing the result on. Built with a TranslatorImpl
 * and source text, onComplete() records translation latency, builds an event with input and output
 * lengths and any recognized error cause, and may send a telemetry record. Calling the callback
 * that does not match the constructor fails at its first cast.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zaq;
import com.google.android.gms.internal.fido.zzbg;
import com.google.android.gms.internal.mlkit_language_id_common.zzlk;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzku;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmp;
import com.google.android.gms.internal.mlkit_translate.zzbw;
import com.google.android.gms.internal.mlkit_translate.zzoc;
import com.google.android.gms.internal.mlkit_translate.zzop;
import com.google.android.gms.internal.mlkit_translate.zzoq;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zztv;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.zzw;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import io.grpc.CallOptions$Builder;
import io.grpc.internal.AtomicBackoff$State;
import io.grpc.internal.CallTracer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class zzh implements SuccessContinuation, OnCompleteListener {
    public final boolean zze;
    public final Object zzb;
    public final Object zza;
    public final long zzc;

    /**
     * Smart-reply form; the start time must come from SystemClock.elapsedRealtime(), because
     * then() subtracts it from that clock.
     */
    public zzh(zzmp metricLogger, zzlk options, long startTime, boolean reportEnabled) {
        this.zza = metricLogger;
        this.zzb = options;
        this.zzc = startTime;
        this.zze = reportEnabled;
    }

    @Override
    public final void onComplete(Task task) {
        TranslatorImpl translatorImpl = (TranslatorImpl) this.zza;
        String sourceText = (String) this.zzb;
        boolean reportEnabled = this.zze;
        long startTime = this.zzc;
        // Latency on the elapsedRealtime clock: a start of 5,000 and a current reading of 5,240
        // give 240 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        CallTracer callTracer = translatorImpl.zzf;
        zztv.zzd("translate-inference").zzb(elapsedRealtime);
        zzop resultCode = task.isSuccessful() ? zzop.NO_ERROR : zzop.UNKNOWN_ERROR;
        zzbg eventBuilder = new zzbg((byte) 27);
        // Masking with Long.MAX_VALUE clears the sign bit, so the stored latency is never negative
        // while a normal value such as 240 stays 240.
        eventBuilder.zza = Long.MAX_VALUE & elapsedRealtime;
        eventBuilder.zzc = reportEnabled;
        eventBuilder.zzb = resultCode;
        zzoc event = new zzoc(eventBuilder);
        CallOptions$Builder builder = new CallOptions$Builder((byte) 12);
        builder.executor = (zzte) callTracer.callsFailed;
        builder.deadline = event;
        builder.maxInboundMessageSize = sourceText.length();
        // The output length is the translated string's length on success and -1 on failure; 12
        // input characters translated into 15 give 12 and 15.
        builder.maxOutboundMessageSize = task.isSuccessful() ? ((String) task.getResult()).length() : -1;
        Exception exception = task.getException();
        // Only the direct cause is inspected: a zzk cause fills customOptions and a zzm cause
        // fills streamTracerFactories, each with that cause's zza, and other failures set neither.
        if (exception != null) {
            if (exception.getCause() instanceof com.google.mlkit.nl.translate.internal.zzk) {
                builder.customOptions = ((com.google.mlkit.nl.translate.internal.zzk) exception.getCause()).zza;
            } else if (exception.getCause() instanceof com.google.mlkit.nl.translate.internal.zzm) {
                builder.streamTracerFactories = ((com.google.mlkit.nl.translate.internal.zzm) exception.getCause()).zza;
            }
        }
        callTracer.zzA(builder, zzoq.ON_DEVICE_TRANSLATOR_TRANSLATE);
        zzbw telemetryLogger = (zzbw) callTracer.callsSucceeded;
        long currentTimeMillis = System.currentTimeMillis();
        short statusCode = resultCode.zzad;
        // Back-dates the wall-clock time by the latency to get a start time: 1,000,240 minus 240
        // gives 1,000,000.
        long startTimeMillis = currentTimeMillis - elapsedRealtime;
        // The check and the send run under the telemetry logger's lock, so concurrent completions
        // read one consistent last-failure value.
        synchronized (telemetryLogger) {
            AtomicLong lastFailure = (AtomicLong) telemetryLogger.zzd;
            long now = SystemClock.elapsedRealtime();
            // Telemetry is sent unless a failure was recorded within the last 30 minutes.
            if (lastFailure.get() == -1 || now - ((AtomicLong) telemetryLogger.zzd).get() > 1800000) {
                zaq telemetryClient = (zaq) telemetryLogger.zzc;
                List invocations = Arrays.asList(new MethodInvocation[]{new MethodInvocation(24605, statusCode, 0, startTimeMillis, currentTimeMillis, null, null, 0, -1)});
                telemetryClient.log(new TelemetryData(0, invocations)).addOnFailureListener(new AtomicBackoff$State(telemetryLogger, now, (byte) 8));
            }
        }
    }

    @Override
    public final zzw then(Object obj) {
        zzku errorCode;
        SmartReplySuggestionResult smartReplySuggestionResult = (SmartReplySuggestionResult) obj;
        // A null result becomes a failed task with code 13, and no metrics are logged.
        if (smartReplySuggestionResult == null) {
            return Tasks.forException(new MlKitException("Failed to generate smart reply", 13));
        }
        int status = smartReplySuggestionResult.zzc;
        // Status 0 maps to NO_ERROR, 1 to STATUS_SENSITIVE_TOPIC, 2 to STATUS_QUALITY_THRESHOLDED,
        // and every other value to STATUS_INTERNAL_ERROR, with 3 logged as an engine error and the
        // rest as unknown.
        if (status == 0) {
            errorCode = zzku.NO_ERROR;
        } else if (status == 1) {
            SmartReplyGeneratorImpl.zzb.i("SmartReply", "Not passing Expander filter");
            errorCode = zzku.STATUS_SENSITIVE_TOPIC;
        } else if (status != 2) {
            errorCode = zzku.STATUS_INTERNAL_ERROR;
            if (status != 3) {
                SmartReplyGeneratorImpl.zzb.w("SmartReply", "Engine unknown error");
            } else {
                SmartReplyGeneratorImpl.zzb.w("SmartReply", "Engine error");
            }
        } else {
            SmartReplyGeneratorImpl.zzb.i("SmartReply", "No good answers");
            errorCode = zzku.STATUS_QUALITY_THRESHOLDED;
        }
        // Latency uses the same elapsedRealtime clock as the stored start; the result is then
        // returned unchanged as a successful task.
        SmartReplyGeneratorImpl.zzg((zzmp) this.zza, (zzlk) this.zzb, SystemClock.elapsedRealtime() - this.zzc, errorCode, smartReplySuggestionResult.zza.size(), this.zze);
        return Tasks.forResult(smartReplySuggestionResult);
    }

    /**
     * Translation form; the flag comes before the start time here, unlike the other constructor,
     * and the start time must also be an elapsedRealtime reading.
     */
    public zzh(TranslatorImpl translatorImpl, String sourceText, boolean reportEnabled, long startTime) {
        this.zza = translatorImpl;
        this.zzb = sourceText;
        this.zze = reportEnabled;
        this.zzc = startTime;
    }
}
