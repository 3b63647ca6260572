/*
 * Message type with three int fields; its default instance is created and registered with zzadc
 * when the class loads.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzdk extends zzadc {
    private static final zzdk zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zzdk defaultInstance = new zzdk();
        zzb = defaultInstance;
        zzadc.zzs(zzdk.class, defaultInstance);
    }

    public final int zza() {
        return this.zzf;
    }

    public final int zzb() {
        return this.zze;
    }

    // Dispatches on the requested operation: initialization flag, schema info, new instance, builder, default instance.
    @Override
    public final Object zzd(int i) {
        // Codes arrive 1-based: zzd(5) gives i2 4 and a new zzdj builder. The codes 0 and 2, and
        // any code above 6, reach throw null and raise a NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new zzaek(zzb, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new zzdk();
        }
        if (i2 == 4) {
            return new zzdj(zzb);
        }
        if (i2 == 5) {
            return zzb;
        }
        throw null;
    }
}
