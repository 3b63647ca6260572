/*
 * Owns the lifetime of one shared service connection: zzs hands out the current zzcp, creating and
 * binding one on first use, and zzt, also run by close, unbinds it and cancels the idle timer.
 * Each zzs call restarts that timer through zzu, and the zzl lock guards both the connection and
 * the timer.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class zzcq implements AutoCloseable {
    /**
     * Tried first by zzcp.zzd; zze, in the same package, is the fallback.
     */
    public static final ComponentName zzd = new ComponentName("com.google.android.aicore",
            "com.google.android.apps.aicore.service.multiuser.AiCoreMultiUserService");
    public static final ComponentName zze = new ComponentName(zzcq.zzd.getPackageName(),
            "com.google.android.apps.aicore.service.AiCoreService");
    public zzcp zzm;
    public ScheduledFuture zzn;
    public final Object zzl = new Object();
    public final Context zza;
    public final zzgu zzf;
    public final Executor zzg;
    /**
     * Idle delay in milliseconds; zero or below turns the timer off.
     */
    public final long zzi;
    public final ScheduledExecutorService zzj;

    public zzcq(zzba builder) {
        zza = builder.zza;
        ExecutorService executorService = builder.zzb;
        // Keeps a zzgu as it is, and wraps any other executor in zzgz when it can schedule, else
        // in zzgw.
        zzf = executorService instanceof zzgu ? (zzgu) executorService
                : executorService instanceof ScheduledExecutorService ? new zzgz((ScheduledExecutorService) executorService) : new zzgw(executorService);
        zzg = builder.zzc;
        zzi = builder.zze.toMillis();
        zzj = builder.zzf;
    }

    @Override
    public final void close() {
        zzt();
    }

    public final zzcp zzs() {
        zzcp connection;
        synchronized (zzl) {
            zzu();
            connection = this.zzm;
            if (connection == null) {
                // The new connection starts binding at once; this same instance is returned to
                // callers until zzt clears it.
                zzcp created = new zzcp(this);
                this.zzm = created;
                created.zzd();
                return created;
            }
        }
        return connection;
    }

    public final void zzt() {
        synchronized (zzl) {
            zzcp connection = this.zzm;
            if (connection != null) {
                // Clearing the field makes the next zzs build and bind a fresh connection.
                connection.zzf();
                this.zzm = null;
            }
            Future idleTimeout = this.zzn;
            if (idleTimeout != null) {
                // cancel(false) does not interrupt a timer task that has already started.
                idleTimeout.cancel(false);
                this.zzn = null;
            }
        }
    }

    // Restarts the idle timer; a non-positive delay disables it.
    public final void zzu() {
        long idleMillis = this.zzi;
        if (idleMillis <= 0L) {
            return;
        }
        synchronized (zzl) {
            Future idleTimeout = this.zzn;
            if (idleTimeout != null) {
                idleTimeout.cancel(false);
            }
            // Example: with zzi at 30000, each call moves the zzbr task to 30 s after the latest
            // call.
            this.zzn = zzj.schedule(new zzbr(this, (byte) 1), idleMillis, TimeUnit.MILLISECONDS);
        }
    }
}
