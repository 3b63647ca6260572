package com.google.android.gms.internal.mlkit_smart_reply_common;

/**
 * Provides the event to be logged.
 */
public interface zzmo {

  /**
   * Returns the event.
   *
   * @return the event.
   */
  com.google.android.gms.tasks.zzr zza();
}
