/*
 * Runnable with two modes chosen by $r8$classId. In mode 0 it fails a CallbackToFutureAdapter
 * completer with a zzar saying the AICore service disconnected. In any other mode it passes a
 * ListenableFuture's outcome to a zzhn callback. That outcome is a zzgw early failure, the cause
 * of an ExecutionException, any other thrown Throwable, or the value on success.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.content.ComponentName;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class zzde implements Runnable {
    public final byte $r8$classId;
    public final Object zza;
    public final Object zzb;

    public zzde(Object subject, Object handler, byte classId) {
        this.$r8$classId = classId;
        this.zza = subject;
        this.zzb = handler;
    }

    @Override
    public final void run() {
        if (this.$r8$classId == 0) {
            CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.zza;
            zzar failure;
            switch (((zzth) this.zzb).$r8$classId) {
                // A zzth tagged 12 gets a zzar built directly with leading argument 3; any other
                // tag goes through zzar.zzc with the same code 6 and message.
                case 12:
                    failure = new zzar(3, 6, "AICore service disconnected", null);
                    break;
                default: {
                    ComponentName serviceComponent = zzdb.zzd;
                    failure = zzar.zzc(6, "AICore service disconnected", null);
                    break;
                }
            }
            completer.setException(failure);
        } else {
            zzhn callback = (zzhn) this.zzb;
            ListenableFuture future = (ListenableFuture) this.zza;
            // A zzgw can report its failure directly, which skips reading the result.
            if (future instanceof zzgw) {
                Throwable earlyFailure = ((zzgw) future).zzg();
                if (earlyFailure != null) {
                    callback.zza(earlyFailure);
                    return;
                }
            }
            Object result;
            try {
                result = zzhp.zzg(future);
            } catch (ExecutionException e) {
                // The callback receives the cause rather than the wrapper.
                callback.zza(e.getCause());
                return;
            } catch (Throwable e) {
                callback.zza(e);
                return;
            }
            // This call sits outside the try, so an exception thrown by the callback's zzb is not
            // passed back into its zza.
            callback.zzb(result);
        }
    }

    @Override
    public final String toString() {
        // Only mode 1 gets the custom text; every other tag falls back to Object.toString.
        if (this.$r8$classId != 1) {
            return super.toString();
        }
        com.google.android.gms.internal.fido.zzbg futureChain = new com.google.android.gms.internal.fido.zzbg("zzho", (byte) 12);
        com.google.android.gms.internal.fido.zzbg futureChain2 = new com.google.android.gms.internal.fido.zzbg((byte) 11);
        ((com.google.android.gms.internal.fido.zzbg) futureChain.zzc).zzc = futureChain2;
        // Links a second zzbg holding the callback behind the "zzho" head, and returns that
        // chain's toString.
        futureChain.zzc = futureChain2;
        futureChain2.zzb = (zzhn) this.zzb;
        return futureChain.toString();
    }
}
