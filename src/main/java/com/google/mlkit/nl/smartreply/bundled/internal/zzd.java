/*
 * Keeps the on-device predictor's regex avoidlists in step with option values. The static block
 * builds a default map with one comma-joined pattern list for each of three option names. The
 * constructor registers those defaults with the zztf loader before it starts a fetch, so lookups
 * through zza fall back to the defaults until loaded values exist. zze resolves the three lists
 * and passes them to the native predictor through zzd, but only when the native handle zzg is
 * nonzero. zzg is read and written under the instance lock.
 */
package com.google.mlkit.nl.smartreply.bundled.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.paging.PagingConfig;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzmy;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzp;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzse;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzsn;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzsw;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zztf;
import com.google.android.gms.internal.mlkit_smart_reply_bundled.zzy;
import com.google.android.gms.internal.mlkit_translate.zzud;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzaa;
import com.google.android.gms.tasks.zzw;
import com.google.common.base.Splitter;
import com.google.mlkit.nl.smartreply.jni.PredictorJni;
import com.google.mlkit.nl.translate.zza;

import io.grpc.internal.RetriableStream$4;

import java.util.Date;

public final class zzd {
    // Default regex avoidlists, keyed by option name.
    public static final zzy zza;
    public final Logger zzf = new Logger("PredictOnDevice", new String[]{"PredictorModel"});
    public final Context zzb;
    public final PredictorJni zzc;
    public final zzsn zze;
    public final zztf zzd;
    /**
     * Native predictor handle. 0 means no predictor exists, and in that case zze makes no native
     * call.
     */
    public long zzg = 0L;

    static {
        // Each zza call adds one option name and its value. A value is a comma-joined list of
        // regexes; the input list here has two patterns, and the context list is empty.
        Splitter builder = new Splitter((byte) 23);
        builder.zza(
                "nl_smartreply_input_regex_avoidlist",
                TextUtils.join(",", new String[]{"(?i).*amber alert.*", "(?i).*http.*|.*www.*"}));
        builder.zza("nl_smartreply_context_regex_avoidlist", "");
        builder.zza(
                "nl_smartreply_output_regex_avoidlist",
                TextUtils.join(",", new String[]{"(?i)lmao", "(?i)you welcome!", "(?i)Love you to :\\)", "\ud83d\ude18", "\ud83d\ude19", "\ud83d\ude1a", "\ud83d\udc8d", "(?i)i'm good and you", "(?i).*(\\b)man\\pP*($|\\s.*)", "(?i).*(\\b)woman\\pP*($|\\s.*)", "(?i).*(\\b)men\\pP*($|\\s.*)", "(?i).*(\\b)women\\pP*($|\\s.*)", "(?i).*(\\b)boy\\pP*($|\\s.*)", "(?i).*(\\b)girl\\pP*($|\\s.*)", "(?i).*(\\b)babe\\pP*($|\\s.*)", "(?i).*(\\b)baby\\pP*($|\\s.*)", "(?i).*(\\b)sir\\pP*($|\\s.*)"}));
        // A duplicate key stops class initialization with an exception, so each option name may
        // appear only once. It is checked again after the map is built.
        zzp duplicateKey = (zzp) builder.strategy;
        if (duplicateKey != null) {
            throw duplicateKey.zza();
        }
        zzy options = zzy.zzh(builder.limit, (Object[]) builder.trimmer, builder);
        zzp duplicateKeyAfterBuild = (zzp) builder.strategy;
        if (duplicateKeyAfterBuild != null) {
            throw duplicateKeyAfterBuild.zza();
        }
        zza = options;
    }

    public zzd(Context context) {
        this.zzb = context;
        this.zzc = new PredictorJni(context);
        zzsn modelManager;
        // Locking on the zzsw class serializes creation of the "smart-reply" manager across zzd
        // instances.
        synchronized (zzsw.class) {
            modelManager = zzsw.zza(zzse.zzd("smart-reply").zzd());
        }
        this.zze = modelManager;
        this.zzd = zztf.zze(context);
        // The defaults must be registered before the fetch below, so that zza can resolve every
        // avoidlist while the fetch is pending or after it fails.
        this.zzd.zzi(zza);
        Date date = new Date(System.currentTimeMillis());
        zzud request = new zzud((byte) 1);
        request.zzg();
        TaskCompletionSource source = new TaskCompletionSource();
        RetriableStream$4 fetchTask = new RetriableStream$4(this.zzd, date, request, false, source, (byte) 10);
        // The fetch runs on the loader's executor, and its outcome reaches the listeners through
        // the TaskCompletionSource task.
        this.zzd.zzd.execute(fetchTask);
        zzw task = source.zza;
        // The success listener runs on the main thread with this instance. The failure listener is
        // added without an explicit executor.
        task.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                new zzaa(this, (byte) 25));
        task.addOnFailureListener(new zza((byte) 25));
    }

    /**
     * Returns the loaded value when the loader has one for optionName, and otherwise the default.
     * For example, before any value is loaded, "nl_smartreply_context_regex_avoidlist" resolves to
     * the empty string. A name with neither a loaded value nor a default fails the null check.
     */
    public final String zza(String optionName) {
        zztf taskLoader = this.zzd;
        Preconditions.checkNotNull(taskLoader);
        String result;
        if (taskLoader.zzf(optionName) == null) {
            result = (String) zza.get(optionName);
        } else {
            result = taskLoader.zzf(optionName);
        }
        Preconditions.checkNotNull(result);
        return result;
    }

    /**
     * Passes the handle and the three lists to the native predictor, then wraps the returned
     * result code and gives it to the model manager. Synchronized so the handle it reads matches
     * the one zzf checks.
     */
    public final synchronized void zzd(String inputRegex, String contextRegex, String outputRegex) {
        int setAvoidlistsResultCode =
                this.zzc.setAvoidlists(
                        this.zzg, inputRegex, contextRegex, outputRegex);
        PagingConfig logInfo = new PagingConfig(setAvoidlistsResultCode, (byte) 9);
        zzmy event = zzmy.UNKNOWN_EVENT;
        this.zze.zzd(logInfo);
    }

    /**
     * Returns without doing anything until a handle exists. The three lists go to zzd in the order
     * input, context, output, which matches the zzd parameters. zzf takes the same lock, which
     * Java allows because the lock is re-entrant.
     */
    public final synchronized void zze() {
        if (!this.zzf()) {
            return;
        }

        zzd(
                zza("nl_smartreply_input_regex_avoidlist"),
                zza("nl_smartreply_context_regex_avoidlist"),
                zza("nl_smartreply_output_regex_avoidlist")
        );
    }

    /**
     * Reads the handle under the lock so that a value written by another thread is visible, then
     * compares it after releasing the lock.
     */
    public final boolean zzf() {
        long nativeHandle;
        synchronized (this) {
            nativeHandle = this.zzg;
        }
        return nativeHandle != 0L;
    }
}
