/*
 * Builder that keeps a mutable copy of a protobuf-style message made from an immutable default
 * instance, and freezes that copy in place when buildPartial() is called.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import okio.Path$$ExternalSyntheticBUOutline0;

public final class MessageBuilder implements Cloneable {
    public ProtoMessage message;
    public final ProtoMessage defaultInstance;

    public MessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (!defaultInstance.isImmutable()) {
            Path$$ExternalSyntheticBUOutline0.m$1("Default instance must be immutable.");
            throw null;
        }
        this.message = defaultInstance.newMutableInstance();
    }

    @Override
    public final Object clone() {
        // Gets a fresh builder from the default instance through dynamicMethod(5) and gives it
        // this builder's frozen message, so both builders then share one immutable message.
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5);
        builder.message = buildPartial();
        return builder;
    }

    public final ProtoMessage buildPartial() {
        // Once frozen, later calls return the same object without repeating the schema work.
        if (this.message.isImmutable()) {
            return this.message;
        }
        ProtoMessage protoMessage = this.message;
        protoMessage.getClass();
        ProtoSchemas.INSTANCE.getSchema(protoMessage.getClass()).makeImmutable(protoMessage);
        protoMessage.markImmutable();
        return this.message;
    }
}
