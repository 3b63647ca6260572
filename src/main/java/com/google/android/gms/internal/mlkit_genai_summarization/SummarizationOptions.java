/*
 * Protobuf-style message with input and output length fields, whose shared default instance is
 * created and registered with ProtoMessage in the static block.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public final class SummarizationOptions  extends ProtoMessage{
    private static final SummarizationOptions DEFAULT_INSTANCE;
    private int bitField0;
    private int inputLength;
    private int outputLength;

    static {
        SummarizationOptions summarizationOptions = new SummarizationOptions();
        DEFAULT_INSTANCE = summarizationOptions;
        ProtoMessage.registerDefaultInstance(SummarizationOptions .class, summarizationOptions);
    }


    public final int getOutputLength() {
        return this.outputLength;
    }

    public final int getInputLength() {
        return this.inputLength;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1: 1 returns byte 1, 3 the message info built from the default
        // instance, 4 a new empty message, 5 a new MessageBuilder, which MessageBuilder.clone
        // relies on, and 6 the default instance; 2 and other values throw NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", ""};
                SummarizationOptions summarizationOptions = DEFAULT_INSTANCE;
                return new RawMessageInfo(summarizationOptions, "", objArr);
            case 3:
                return new SummarizationOptions ();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
