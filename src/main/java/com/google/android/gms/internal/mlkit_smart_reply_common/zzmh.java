package com.google.android.gms.internal.mlkit_smart_reply_common;

/**
 * A log sink groups code required to export a given log.
 */
public interface zzmh {

  /**
   * Logs a given event out.
   *
   * @param event    the event to be logged.
   */
  void zza$2(com.google.android.gms.tasks.zzr event);
}
