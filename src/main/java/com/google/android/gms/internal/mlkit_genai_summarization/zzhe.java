/*
 * A RunnableFuture whose work lives in a zzhd built from the callable and this future. run
 * executes that zzhd once and then drops it. On a cancellation that requests interruption, zzd
 * interrupts the thread recorded in the zzhd and then clears the reference.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class zzhe extends zzgc implements RunnableFuture {
    public volatile zzhd zza;

    public zzhe(Callable callable) {
        this.zza = new zzhd(this, callable);
    }

    @Override
    public final void run() {
        zzhd task = this.zza;
        if (task != null) {
            task.run();
        }
        // Clearing after run lets the callable be collected and makes zzc fall back to the
        // superclass description.
        this.zza = null;
    }

    @Override
    public final String zzc() {
        zzhd task = this.zza;
        if (task != null) {
            return UseCaseCameraRequestControl$_CC.m("task=[", task.toString(), "]");
        }
        return super.zzc();
    }

    @Override
    public final void zzd() {
        zzhd task;
        Object valueField = this.valueField;
        // Interrupt the running thread only when the future was cancelled with interruption.
        if ((valueField instanceof zzfq$zza) && ((zzfq$zza) valueField).zzc && (task = this.zza) != null) {
            zzbo waiting = zzhd.zzb$1;
            zzbo finished = zzhd.zza$1;
            // The zzhd holds a runner reference. Only a Thread value is interrupted; any other
            // value skips the interrupt.
            Runnable runnable = (Runnable) task.get();
            if (runnable instanceof Thread) {
                zzgp waiter = new zzgp(task);
                zzgp.zza(waiter, Thread.currentThread());
                // If the compare-and-set fails, the runner already changed state, so no interrupt
                // is sent.
                if (task.compareAndSet(runnable, waiter)) {
                    try {
                        ((Thread) runnable).interrupt();
                    } catch (Throwable th) {
                        // Even when interrupt throws, the state is still swapped to zzhd.zza$1.
                        // The runner thread is unparked if the old value was zzhd.zzb$1, and then
                        // the error propagates.
                        if (((Runnable) task.getAndSet(finished)) == waiting) {
                            LockSupport.unpark((Thread) runnable);
                        }
                        throw th;
                    }
                    if (((Runnable) task.getAndSet(finished)) == waiting) {
                        LockSupport.unpark((Thread) runnable);
                    }
                }
            }
        }
        this.zza = null;
    }
}
