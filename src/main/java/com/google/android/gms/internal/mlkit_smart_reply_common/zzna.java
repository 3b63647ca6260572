package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.google.android.gms.internal.mlkit_common.zzsr;

public abstract class zzna {

  public static zzsr zza;

  /**
   * Returns the logger for the given logging options, creating the backing cache on first use.
   *
   * @param loggingOptions the metric logging options as provided by calling classes.
   * @return the logger.
   */
  public static synchronized zzmp zza(zzmf loggingOptions) {
    if (zza == null) {
      zza = new zzsr((byte) 5);
    }

    // Requires a zzmf instance, since the cache lookup uses it as the key.
    return (zzmp) zza.get(loggingOptions);
  }
}
