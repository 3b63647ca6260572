/*
 * Builds the describer's session from a loaded zzax config. It copies config.zzf into
 * describer.zze, which zzj later logs as the input size, creates a zzbm over the describer's
 * connection with that config and a new zzth, and stores it in describer.zzd before returning it.
 */
package com.google.mlkit.genai.imagedescription;

import com.google.android.gms.internal.mlkit_genai_image_description.zzax;
import com.google.android.gms.internal.mlkit_genai_image_description.zzbm;
import com.google.android.gms.internal.mlkit_genai_image_description.zzdb;
import com.google.android.gms.internal.mlkit_genai_image_description.zzdp;
import com.google.android.gms.internal.mlkit_genai_image_description.zzth;

public final class zzo implements zzdp {

  public final ImageDescriber zza;

  public zzo(ImageDescriber describer) {
    this.zza = describer;
  }

  @Override
  public final Object zza(Object obj) {
    zzax config = (zzax) obj;
    zza.zze = config.zzf;
    ImageDescriber imageDescriber = zza;
    zzdb connection = imageDescriber.zzb;
    zzbm session = new zzbm(connection, config, new zzth((byte) 11));
    imageDescriber.zzd = session;
    return session;
  }
}
