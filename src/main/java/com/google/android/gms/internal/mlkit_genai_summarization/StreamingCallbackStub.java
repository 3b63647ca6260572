/*
 * Binder callback stub for the streaming summarization interface; its constructor only passes that
 * interface descriptor and byte 6 to the base class.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.google.android.gms.internal.base.WalletServiceCallbackStub;
import com.google.mlkit.genai.summarization.SummarizerBase;

public final class StreamingCallbackStub extends WalletServiceCallbackStub implements StreamingCallback {
    public StreamingCallbackStub(SummarizerBase summarizerBase) {
        super("com.google.android.apps.aicore.aidl.ISummarizationStreamingCallback", (byte) 6);
    }

}
