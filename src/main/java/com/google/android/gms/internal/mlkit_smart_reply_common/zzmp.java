package com.google.android.gms.internal.mlkit_smart_reply_common;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_common.zzsf;
import com.google.android.gms.tasks.zzw;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;
import com.google.mlkit.common.sdkinternal.zzh;

import io.grpc.internal.RetriableStream$4;

import java.util.HashMap;

public final class zzmp {

  /**
   * Maps library names to the dynamite module names to query.
   */
  public static final zzac zzb;

  static {
    // Alternating key/value pairs; a null entry would make getClass throw during class
    // initialization.
    Object[] objects = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
    objects[0].getClass();
    objects[1].getClass();
    zzb = new zzac(objects);
  }

  public static zzx zza;

  /**
   * The library name for which metrics will be logged.
   */
  public final String zzi;
  /**
   * The dynamite module version, or -1 when no module is mapped.
   */
  public final int zzj;
  /**
   * The application package name.
   */
  public final String zzc;
  /**
   * The application version.
   */
  public final String zzd;
  /**
   * The shared preferences manager.
   */
  public final SharedPrefManager zzf;
  /**
   * Stores the time of reported events. This is used to prevent output overload.
   */
  public final HashMap zzk;
  /**
   * The task that resolves the library version.
   */
  public final zzw zzg;
  /**
   * A task scheduled with the shared preferences manager.
   */
  public final zzw zzh_2;
  /**
   * The log sink.
   */
  public final zzmk zze;

  /**
   * Starts two background tasks; zzg may still be pending when zze runs, and zze falls back for
   * that case.
   */
  public zzmp(Context context, SharedPrefManager sharedPrefManager, zzmk logSink) {
    this.zzk = new HashMap();
    new HashMap();
    this.zzc = context.getPackageName();
    this.zzd = CommonUtils.getAppVersion(context);
    this.zzf = sharedPrefManager;
    this.zze = logSink;
    zznb.zza();
    this.zzi = "smart-reply";
    MLTaskExecutor.getInstance();
    this.zzg = MLTaskExecutor.scheduleCallable(new com.android.billingclient.api.zzbu(this, (byte) 9));
    MLTaskExecutor.getInstance();
    sharedPrefManager.getClass();
    this.zzh_2 = MLTaskExecutor.scheduleCallable(new zzsf(sharedPrefManager, (byte) 3));
    zzac moduleNames = zzmp.zzb;
    String moduleName = "smart-reply";
    // zzj is -1 when zzb has no entry for this library, so no module lookup is made.
    this.zzj = moduleNames.containsKey(moduleName) ? DynamiteModule.zza(context, (String) moduleNames.get(moduleName), false) : -1;
  }

  /**
   * Reports the detect event at most once per 30 seconds per event name; calls inside the window
   * are dropped.
   */
  public final void zze(final zzmo wrapper) {
    long elapsedRealtime = SystemClock.elapsedRealtime();
    final zzja eventName = zzja.ON_DEVICE_SMART_REPLY_DETECT;
    Long l = (Long) zzk.get(eventName);
    // check if event was logged recently
    if (l == null || elapsedRealtime - l.longValue() > 30000) {
      zzk.put(eventName, Long.valueOf(elapsedRealtime));
    } else {
      return; // inhibit event report
    }
    // The event is built only after throttling passes, so dropped calls never build it.
    final com.google.android.gms.tasks.zzr event = wrapper.zza();
    zzw versionTask = this.zzg;
    // isSuccessful is false while the task is pending or after it failed; both fall back to
    // LibraryVersion.
    final String version = versionTask.isSuccessful() ? (String) versionTask.getResult() : LibraryVersion.zzb.getVersion(this.zzi);

    // The timestamp is already recorded, so a send that fails later still suppresses reports for
    // 30 seconds.
    zzh.INSTANCE.execute(
      new RetriableStream$4(this, event, eventName, false, version, (byte) 11)
    );
  }
}
