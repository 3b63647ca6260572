package com.google.android.gms.internal.mlkit_genai_image_description;

import java.util.function.Supplier;

public final class zzee implements Supplier {
    public final byte $r8$classId;

    public zzee(byte b) {
        this.$r8$classId = b;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.$r8$classId) {
            case 0: {
                // Reading the static field initializes zzfj before the builder is created.
                zzfg initialized = zzfj.zza;
                return new zzff();
            }
            case 1:
                return new zzfp();
            default: {
                // Reading the static field initializes zzfo before the builder is created.
                zzfo initialized = zzfo.zzb;
                return new zzfn();
            }
        }
    }
}
