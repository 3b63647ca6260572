/*
 * Holds five final references copied from a ViewModelLazy's fields, each cast to one of this
 * package's types once at construction and never reassigned afterward.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import androidx.lifecycle.ViewModelLazy;

public final class zzvl {

    public final zzzx zza;
    public final zzvi zzb;
    public final zzyw zzc;
    public final zzyt zzd;
    public final zzyq zze;

    /**
     * Every cast lets a null field through unchanged but throws ClassCastException if the field
     * holds an incompatible type.
     */
    public zzvl(final ViewModelLazy ref) {
        this.zza = (zzzx) ref.viewModelClass;
        this.zzb = (zzvi) ref.storeProducer;
        this.zzc = (zzyw) ref.factoryProducer;
        this.zzd = (zzyt) ref.extrasProducer;
        this.zze = (zzyq) ref.cached;
    }
}
