package com.google.android.gms.internal.mlkit_genai_image_description;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

/** A sink that can handle MlEvents by piping the logs into multiple sinks. */
public final class CompositeLogSink implements LogSink {

  public final ArrayList<LogSink> sinks = new ArrayList<>();

  public CompositeLogSink(Context context, MlKitLoggingOptions options) {
    // Fails fast on null options before the default sink is built.
    Objects.requireNonNull(options);
    sinks.add(new DefaultLogSink(context, options));
  }

  @Override
  public final void onLog(MlEvent mlEvent) {
    // Sinks run in insertion order, and an exception from one skips the rest.
    for (LogSink sink : sinks) {
      sink.onLog(mlEvent);
    }
  }
}
