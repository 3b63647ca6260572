/*
 * Value object holding one message string, with equality, hash and text form based only on that
 * string.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

public final class SummarizationMessage {
    public final String message;

    public SummarizationMessage(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SummarizationMessage) {
            return this.message.equals(((SummarizationMessage) obj).message);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constructor accepts null, and a null message makes hashCode, and equals on this
        // object, throw NullPointerException.
        return this.message.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return UseCaseCameraRequestControl$_CC.m(new StringBuilder("SummarizationMessage{message="), this.message, "}");
    }
}
