package com.google.android.gms.internal.mlkit_smart_reply_common;

import android.content.Context;

import java.util.ArrayList;

public final class zzmk implements zzmh {

  /**
   * The list of log sinks.
   */
  public final ArrayList zza;

  /**
   * Builds a sink that forwards events to a transport-backed sink.
   *
   * @param context        the application context.
   * @param loggingOptions the logging options.
   */
  public zzmk(Context context, zzmf loggingOptions) {
    this.zza = new ArrayList();
    // Throws NullPointerException on null options before any sink is built.
    loggingOptions.getClass();
    this.zza.add(new zzmx(context, loggingOptions));
  }

  @Override
  public final void zza$2(com.google.android.gms.tasks.zzr eventProvider) {
    // Each sink receives the same event in insertion order; the constructor adds only one zzmx.
    for (zzmh sink : (ArrayList<zzmh>) zza) {
      sink.zza$2(eventProvider);
    }
  }
}
