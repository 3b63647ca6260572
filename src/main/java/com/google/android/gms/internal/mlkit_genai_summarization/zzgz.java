/*
 * Adapts a ScheduledExecutorService so each schedule call returns a zzgx that pairs this layer's
 * task object with the delegate's own ScheduledFuture. One-shot calls wrap the work in zzhe, and
 * periodic calls wrap it in zzgy. close shuts down and then blocks until the delegate has
 * terminated.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class zzgz extends zzgw implements ScheduledExecutorService {
    public final ScheduledExecutorService zza;

    public zzgz(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.zza = scheduledExecutorService;
    }

    @Override
    public final void close() {
        if ((Object) this != ForkJoinPool.commonPool()) {
            ExecutorService executorService = super.zza;
            // If the delegate has already terminated, close returns at once without calling
            // shutdown.
            if (!executorService.isTerminated()) {
                shutdown();
                boolean terminated = false;
                boolean interrupted = false;
                // Wait until the delegate has terminated; the first interrupt forces a shutdownNow.
                while (!terminated) {
                    try {
                        // Waiting in one-day slices keeps the loop going until termination; a
                        // false result just repeats the wait.
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt triggers shutdownNow. Later interrupts are
                        // absorbed and the wait continues, so close does not return before
                        // termination.
                        if (!interrupted) {
                            shutdownNow();
                        }
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    // The swallowed interrupt status is restored for the caller once waiting ends.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Executors.callable turns the runnable into a callable that yields null, so the Runnable
        // and Callable one-shot overloads share the zzhe path.
        zzhe task = new zzhe(Executors.callable(runnable, (Object) null));
        return new zzgx(task, this.zza.schedule(task, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        // Periodic work uses zzgy, which rethrows any failure. As ScheduledExecutorService
        // specifies for a throwing task, the delegate then suppresses later runs.
        zzgy task = new zzgy(runnable);
        return new zzgx(task, this.zza.scheduleAtFixedRate(task, initialDelay, period, timeUnit));
    }

    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        zzgy task = new zzgy(runnable);
        return new zzgx(task, this.zza.scheduleWithFixedDelay(task, initialDelay, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        zzhe task = new zzhe(callable);
        return new zzgx(task, this.zza.schedule(task, delay, timeUnit));
    }
}
