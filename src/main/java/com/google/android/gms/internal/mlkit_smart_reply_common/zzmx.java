/*
 * Log sink that turns an event provider's bytes into a data-transport event and sends it to the
 * CCT destination. The constructor sets up the transport runtime and a factory, and wraps
 * transport creation in a Lazy, so the transport is built on the first zza$2 call rather than at
 * construction.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import android.content.Context;

import com.google.android.datatransport.AutoValue_Event;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportFactoryImpl;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.mlkit_common.zzsm;
import com.google.firebase.components.Lazy;

public final class zzmx implements zzmh {

  /**
   * The logging options.
   */
  public final zzmf zzc;

  /**
   * Lazily created transport used to send events.
   */
  public final Lazy zzb;

  /**
   * Builds the log sink utility.
   *
   * @param options the logging options to be used.
   */
  public zzmx(Context context, zzmf options) {
    this.zzc = options;
    CCTDestination destination = CCTDestination.INSTANCE;
    // The runtime must be initialised with the context before getInstance on the next line is
    // called.
    TransportRuntime.initialize(context);
    final TransportFactoryImpl factory = TransportRuntime.getInstance().newFactory(destination);

    if (CCTDestination.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
      new Lazy(new zzsm(factory, (byte) 6));
    }
    this.zzb = new Lazy(new zzsm(factory, (byte) 7));
  }

  @Override
  public final void zza$2(com.google.android.gms.tasks.zzr eventProvider) {
    this.zzc.getClass();
    AutoValue_Event event;
    TransportImpl transportImpl = (TransportImpl) zzb.get();
    // The zzc flag picks the event kind: true sends the raw bytes as a default-priority event,
    // false wraps the same bytes as a telemetry event.
    if (eventProvider.zzc) {
      byte[] bytes = eventProvider.zze();
      event = new AutoValue_Event(bytes, Priority.DEFAULT, null);
    } else {
      event = AutoValue_Event.ofTelemetry(eventProvider.zze());
    }
    // Sending happens on every call; there is no rate limiting here.
    transportImpl.send(event);
  }
}
