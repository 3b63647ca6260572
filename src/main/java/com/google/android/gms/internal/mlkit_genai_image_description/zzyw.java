/*
 * Keeps one final reference, read from a zzce field and cast to zzyz.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzyw {

    public final zzyz zza;

    public zzyw(final zzce driver) {

        this.zza = (zzyz) driver.zza_3;
    }
}
