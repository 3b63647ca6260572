/*
 * Adds nothing to zzev, so it keeps the default zza() of 0 and the comparing zzb; zzev.zza holds
 * an instance.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzes extends zzev {
}
