/*
 * Runs a wrapped Runnable on behalf of a future. Any throwable is passed to zzl and then rethrown.
 * zzc describes the task as task=[...] using the runnable's toString.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

public final class zzgy extends zzfq$zzf implements Runnable {
    public final Runnable zza;

    public zzgy(Runnable runnable) {
        // getClass() makes a null runnable fail here with NullPointerException, before the field
        // is set.
        runnable.getClass();
        this.zza = runnable;
    }

    @Override
    public final void run() {
        try {
            this.zza.run();
        } catch (Throwable th) {
            // Record the failure on this future before passing it on.
            zzl(th);
            throw th;
        }
    }

    @Override
    public final String zzc() {
        return UseCaseCameraRequestControl$_CC.m("task=[", this.zza.toString(), "]");
    }
}
