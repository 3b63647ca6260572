/*
 * Collects encoder registrations into two maps. registerEncoder puts the ObjectEncoder in zzc and
 * removes that class from zzd, so a class sits in at most one of them.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.lifecycle.ViewModelLazy;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;

public final class zzhr implements EncoderConfig {
    /**
     * Fallback encoder that zzhp uses for objects with no registered encoder.
     */
    public static final zzqt zzb = new zzqt((byte) 3);
    public Object zzd;
    public Object zzc;

    public zzhr(ViewModelLazy viewModelLazy) {
        this.zzd = new com.google.android.gms.internal.mlkit_common.zzqt(0);
        this.zzc = viewModelLazy;
        zzsc.zza$1();
    }

    @Override
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        ((HashMap) this.zzc).put(cls, objectEncoder);
        ((HashMap) this.zzd).remove(cls);
        return this;
    }

    public zzhr() {
    }
}
