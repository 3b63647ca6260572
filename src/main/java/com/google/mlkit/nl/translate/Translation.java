/*
 * Builds an on-device translator from the given options and does the setup that goes with it.
 * getClient pulls its shared pieces (native translator, executor, model manager, close-guard
 * factory) from the factory registered in MlKitContext. It wires them into a new TranslatorImpl
 * and counts the client against its model resource. It then logs the creation and queues a
 * background task on the model manager's executor before returning.
 */
package com.google.mlkit.nl.translate;

import androidx.credentials.Credential;

import com.google.android.gms.internal.fido.zzbg;
import com.google.android.gms.internal.mlkit_translate.zzbw;
import com.google.android.gms.internal.mlkit_translate.zzoc;
import com.google.android.gms.internal.mlkit_translate.zzoq;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zzud;
import com.google.android.gms.internal.mlkit_translate.zzvw;
import com.google.android.gms.internal.mlkit_translate.zzvy;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.zzaa;
import com.google.mlkit.common.sdkinternal.CloseGuard$Factory;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.ModelResource;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import com.google.mlkit.nl.translate.internal.TranslatorImpl$Factory;
import com.google.mlkit.nl.translate.internal.zzae;

import io.grpc.CallOptions$Builder;
import io.grpc.internal.CallTracer;
import io.grpc.okhttp.AsyncSink$3;
import io.grpc.okhttp.internal.framed.Http2$Reader;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Entry point for creating on-device translators. */
public abstract class Translation {
    /**
     * Each call builds a new TranslatorImpl and returns it at once, without waiting for the queued
     * task to run.
     */
    public static TranslatorImpl getClient(TranslatorOptions options) {
        TranslatorImpl$Factory factory = (TranslatorImpl$Factory)
                MlKitContext.getInstance().get(TranslatorImpl$Factory.class);
        // Event logger carrying the translator's options.
        zzbw optionsDetails = new zzbw();
        optionsDetails.zzc = options.zza;
        optionsDetails.zzd = options.zzb;
        zzte optionsLogDetails = new zzte(optionsDetails);
        CallTracer eventLogger = new CallTracer(
                factory.zzc.zza, factory.zzc.zzb, optionsLogDetails, (byte) 9);
        // The native translator is taken from factory.zzb using the options, not created here.
        TranslateJni jni = (TranslateJni) factory.zzb.get(options);
        Executor executor = (Executor) factory.zze.zza.get();
        TranslatorImpl translator = new TranslatorImpl(
                options, factory.zza, jni, eventLogger, executor, factory.zzf);
        CloseGuard$Factory closeGuardFactory = factory.zzg;
        zzae modelManager = factory.zzd;
        // zzj is set after construction because the reader it holds refers back to the translator
        // itself.
        translator.zzj = new Http2$Reader(
                translator,
                closeGuardFactory.zza,
                new AsyncSink$3(translator, (byte) 25),
                Credential.zzb()
        );
        // Counts this client as a user of the translation model.
        ((AtomicInteger) ((ModelResource) translator.zze.get()).zza).incrementAndGet();
        // Logs the creation of the translator.
        zzoc creationDetails = new zzoc(new zzbg((byte) 27));
        CallOptions$Builder callOptionsBuilder = new CallOptions$Builder((byte) 12);
        CallTracer callTracer = translator.zzf;
        // The builder fields carry the tracer's stored details and the creation details into the
        // ON_DEVICE_TRANSLATOR_CREATE event below.
        callOptionsBuilder.executor = (zzte) callTracer.callsFailed;
        callOptionsBuilder.deadline = creationDetails;
        callTracer.zzA(callOptionsBuilder, zzoq.ON_DEVICE_TRANSLATOR_CREATE);
        zzvy taskRegistry = modelManager.zza;
        // The static zzvy.zza is read once here, and that value is passed to the task.
        long taskIdCounter = zzvy.zza;
        Date taskTimestamp = new Date(System.currentTimeMillis());
        zzud completionTimeTracker = new zzud((byte) 0);
        completionTimeTracker.zzg();
        TaskCompletionSource completionSource = new TaskCompletionSource();
        // The task receives the completion source so it can settle it; the work runs on the
        // registry's executor, not the caller's thread.
        taskRegistry.zze.execute(new zzvw(
                taskRegistry,
                taskTimestamp,
                taskIdCounter,
                completionTimeTracker,
                completionSource)
        );
        zzaa successContinuation = new zzaa(taskRegistry, (byte) 16);
        // The continuation runs on the same executor only if the task's result succeeds; a failure
        // skips it.
        completionSource.zza.onSuccessTask(taskRegistry.zze, successContinuation);
        return translator;
    }
}
