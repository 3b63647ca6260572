/*
 * Runnable with two jobs chosen by $r8$classId: id 0 fails a CallbackToFutureAdapter completer
 * with a disconnection error, and any other id passes a future's outcome to a zzgi callback. The
 * two fields hold the job's inputs, typed only by the cast each branch makes.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.content.ComponentName;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.internal.fido.zzbg;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class zzct implements Runnable {
    public final byte $r8$classId;
    public final Object zza;
    public final Object zzb;

    public zzct(Object obj, Object obj2, byte b) {
        $r8$classId = b;
        zza = obj;
        zzb = obj2;
    }

    @Override
    public final void run() {
        byte classId = $r8$classId;
        Object first = this.zza;
        Object second = this.zzb;
        switch (classId) {
            case 0:
                {
                    zzaw error;
                    // A zzsc with $r8$classId 11 gets a zzaw built directly with first argument 3;
                    // any other zzsc gets one from zzaw.zzc. Both use code 6.
                    switch (((zzsc) second).$r8$classId) {
                        case 11:
                            error = new zzaw(3, 6, "AICore service disconnected", null);
                            break;
                        default:
                            {
                                ComponentName serviceComponent = zzcq.zzd;
                                error = zzaw.zzc(6, "AICore service disconnected", null);
                                break;
                            }
                    }
                    ((CallbackToFutureAdapter.Completer) first).setException(error);
                    return;
                }
            default:
                {
                    zzgi callback = (zzgi) second;
                    ListenableFuture listenableFuture = (ListenableFuture) first;
                    // Fast path: a zzfr reports its failure through zzg without the exception
                    // being thrown and caught.
                    if (listenableFuture instanceof zzfr) {
                        Throwable failure = ((zzfr) listenableFuture).zzg();
                        if (failure != null) {
                            callback.zza(failure);
                            return;
                        }
                    }
                    Object obj;
                    try {
                        // An ExecutionException is unwrapped so the callback sees the underlying
                        // cause; any other Throwable, runtime ones included, is passed on as it
                        // is.
                        obj = zzvj.zzg(listenableFuture);
                    } catch (ExecutionException e) {
                        callback.zza(e.getCause());
                        return;
                    } catch (Throwable th) {
                        callback.zza(th);
                        return;
                    }
                    callback.zzb(obj);
                    return;
                }
        }
    }

    @Override
    public String toString() {
        // Only id 1 gets a descriptive string naming zzgj and the callback; every other id falls
        // back to Object.toString, while run treats every non-zero id as the callback job.
        switch ($r8$classId) {
            case 1:
                {
                    zzbg helper = new zzbg("zzgj", (byte) 17);
                    zzgi callback = (zzgi) this.zzb;
                    zzbg entry = new zzbg((byte) 16);
                    ((zzbg) helper.zzc).zzc = entry;
                    helper.zzc = entry;
                    entry.zzb = callback;
                    return helper.toString();
                }
            default:
                return super.toString();
        }
    }
}
