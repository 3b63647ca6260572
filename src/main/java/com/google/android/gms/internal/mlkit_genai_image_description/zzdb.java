/*
 * Manages one shared connection to the AICore service. zzs returns the current zzcp provider or
 * builds a new one, calling zzd only on creation, and every call restarts an idle timer. zzt,
 * which close also runs, calls zzf on the provider, drops it and cancels the timer. zzl guards
 * both zzm and zzn, so creating a provider, tearing it down and changing the timer never overlap.
 * Settings come from a zzav: context, work executor, callback executor, idle timeout and
 * scheduler.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class zzdb implements AutoCloseable {
    /**
     * Multi-user service component; zze uses the same package but names AiCoreService.
     */
    public static final ComponentName zzd = new ComponentName("com.google.android.aicore", "com.google.android.apps.aicore.service.multiuser.AiCoreMultiUserService");
    public static final ComponentName zze;
    public com.google.android.gms.internal.mlkit_genai_summarization.zzcp zzm;
    public final Context zza;
    public ScheduledFuture zzn;
    public final Executor zzg;
    public final zzhz zzf;
    /**
     * Idle timeout in milliseconds; zero or less turns off the timer in zzu.
     */
    public final long zzi;
    public final Object zzl = new Object();
    public final ScheduledExecutorService zzj;

    public zzdb(zzav providerConfig) {
        zzhz listeningExecutorAdapter;
        this.zza = providerConfig.zza;
        ExecutorService executor = providerConfig.zzb;
        // The executor is kept as-is if it is already a zzhz. Otherwise it is wrapped by zzie if
        // it can schedule, or by zzib if not.
        if (executor instanceof zzhz) {
            listeningExecutorAdapter = (zzhz) executor;
        } else if (executor instanceof ScheduledExecutorService) {
            listeningExecutorAdapter = new zzie((ScheduledExecutorService) executor);
        } else {
            listeningExecutorAdapter = new zzib(executor);
        }
        this.zzf = listeningExecutorAdapter;
        this.zzg = providerConfig.zzc;
        this.zzi = providerConfig.zze.toMillis();
        this.zzj = providerConfig.zzf;
    }

    @Override
    public final void close() {
        zzt();
    }

    public final com.google.android.gms.internal.mlkit_genai_summarization.zzcp zzs() {
        synchronized (this.zzl) {
            // The timer restarts before the null check, so reusing a provider also pushes back the
            // deadline. For example, with zzi at 30000, a call at 10 s moves the deadline to 40 s.
            zzu();
            com.google.android.gms.internal.mlkit_genai_summarization.zzcp aiCoreProvider = this.zzm;
            if (aiCoreProvider != null) {
                return aiCoreProvider;
            }
            com.google.android.gms.internal.mlkit_genai_summarization.zzcp aiCoreProvider2 = new com.google.android.gms.internal.mlkit_genai_summarization.zzcp(this);
            this.zzm = aiCoreProvider2;
            // zzd runs only for a new provider and while zzl is held, so two callers racing here
            // cannot both create one.
            aiCoreProvider2.zzd();
            return aiCoreProvider2;
        }
    }

    public final void zzt() {
        synchronized (this.zzl) {
            com.google.android.gms.internal.mlkit_genai_summarization.zzcp aiCoreProvider = this.zzm;
            if (aiCoreProvider != null) {
                aiCoreProvider.zzf();
                this.zzm = null;
            }
            Future scheduledFuture = this.zzn;
            if (scheduledFuture != null) {
                // cancel(false) lets a timer task that is already running finish instead of
                // interrupting it.
                scheduledFuture.cancel(false);
                this.zzn = null;
            }
        }
    }

    public final void zzu() {
        long j = this.zzi;
        if (j <= 0) {
            return;
        }
        // zzs already holds zzl when it calls here, and Java monitors are reentrant, so taking the
        // lock again is allowed.
        synchronized (this.zzl) {
            Future scheduledFuture = this.zzn;
            if (scheduledFuture != null) {
                // Cancelling first keeps at most one pending zzcc task in zzn.
                scheduledFuture.cancel(false);
            }
            ScheduledExecutorService scheduledExecutorService = this.zzj;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            this.zzn = scheduledExecutorService.schedule(new zzcc(this, (byte) 1), j, timeUnit);
        }
    }

    static {
        ComponentName componentName = zzd;
        // Same package as zzd, with a different service class.
        zze = new ComponentName(componentName.getPackageName(), "com.google.android.apps.aicore.service.AiCoreService");
    }
}
