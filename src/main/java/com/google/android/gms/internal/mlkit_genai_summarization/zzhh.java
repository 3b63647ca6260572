/*
 * Lazily obtains one value from a delegate zzhu and caches it under double-checked locking. After
 * the first call that returns, the delegate reference is dropped and is not called again.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public final class zzhh implements zzhu {
    /**
     * A private sentinel marks the not-yet-computed state, so a null result is cached like any
     * other value.
     */
    public static final Object zza = new Object();
    public volatile Object zzb = zza;
    public volatile zzhu zzc;

    public zzhh(zzhu delegate) {
        this.zzc = delegate;
    }

    @Override
    public final Object zza() {
        Object value = this.zzb;
        Object uninitialized = zza;
        if (value != uninitialized) {
            return value;
        }
        // Double-checked locking: compute once, then drop the delegate.
        synchronized (this) {
            value = this.zzb;
            if (value == uninitialized) {
                zzhu delegate = this.zzc;
                value = delegate.zza();
                this.zzb = value;
                this.zzc = null;
            }
        }
        return value;
    }
}
