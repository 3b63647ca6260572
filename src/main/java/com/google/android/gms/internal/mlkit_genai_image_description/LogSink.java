package com.google.android.gms.internal.mlkit_genai_image_description;

/** A sink that can handle MlEvents. */
public interface LogSink {
    /**
     * CompositeLogSink passes the same event instance to each of its sinks.
     */
    void onLog(MlEvent mlEvent);
}
