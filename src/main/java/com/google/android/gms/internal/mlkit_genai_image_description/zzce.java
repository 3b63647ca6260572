/*
 * Plays different roles depending on the constructor. It can be a two-entry chain of zzadz
 * factories, where a class resolves to the first factory that claims it. It can wrap one delegate
 * object. It can also act as a zzhn callback whose failure path clears zzj on a shared zzbm. All
 * roles share zza_3, so each method casts that field to the type its role expects.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import java.nio.charset.Charset;

import okio.Path$$ExternalSyntheticBUOutline0;

public final class zzce implements zzadz, zzhn {
    public static final zzth zza = new zzth((byte) 7);
    public Object zza_3;

    public zzce(byte b) {
        // Tag 4 fills zza_3 with a zzabd built under the zzabm class lock; any other tag stores a
        // chain of zzth.zza$2 followed by the static zza.
        switch (b) {
            case 4: {
                zzabd instance;
                synchronized (zzabm.class) {
                    instance = zzabm.zza(new zzaau());
                }
                this.zza_3 = instance;
                return;
            }
            default: {
                zzaei defaultInstance = zzaei.zzb;
                zzce chain = new zzce(new zzadz[]{zzth.zza$2, zzce.zza});
                Charset charset = zzadh.zza;
                this.zza_3 = chain;
                return;
            }
        }
    }

    @Override
    public final zzaek zzb(Class cls) {
        // Only indexes 0 and 1 are checked, so the array must hold at least two factories.
        for (int i = 0; i < 2; i++) {
            zzadz factory = ((zzadz[]) this.zza_3)[i];
            if (factory.zzc(cls)) {
                return factory.zzb(cls);
            }
        }
        // Reached only when neither factory accepts cls; null follows.
        Path$$ExternalSyntheticBUOutline0.m$4("No factory is available for message type: ".concat(String.valueOf(cls.getName())));
        return null;
    }

    @Override
    public final boolean zzc(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((zzadz[]) this.zza_3)[i].zzc(cls)) {
                return true;
            }
        }
        return false;
    }

    public zzce(Object delegate) {
        this.zza_3 = delegate;
    }

    public zzce() {
    }

    @Override
    public final void zza(Throwable th) {
        zzbm completionState = (zzbm) this.zza_3;
        // Clearing zzj under zzh keeps it in step with other code that locks on the same object.
        synchronized (completionState.zzh) {
            completionState.zzj = null;
        }
    }

    @Override
    public final void zzb(Object obj) {
        zzdc messageHolder = (zzdc) obj;
    }
}
