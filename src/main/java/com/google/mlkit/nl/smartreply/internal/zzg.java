/*
 * Holds what a smart-reply generator needs: the zzi model-resource source, the executor selector,
 * and a zzmp logger built from a fresh zzmf while the zzna class lock is held.
 */
package com.google.mlkit.nl.smartreply.internal;

import com.google.android.gms.internal.mlkit_smart_reply_common.zzmf;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmp;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzna;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

public final class zzg {
    public final ExecutorSelector zzc;
    public final zzi zza;
    public final zzmp zzb;

    public zzg(zzi dataSource, ExecutorSelector executorSelector) {
        this.zza = dataSource;
        this.zzc = executorSelector;
        // Fails fast with a NullPointerException when the source has no delegate creator, before
        // any logger is made.
        dataSource.zzb.getClass();
        zzmp logger;
        synchronized (zzna.class) {
            logger = zzna.zza(new zzmf());
        }
        this.zzb = logger;
    }
}
