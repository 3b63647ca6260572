/*
 * Value wrapper around an immutable string map of summarization arguments, with equality, hashing
 * and text form all taken from that map.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

public final class SummarizationArguments {
    public final ImmutableStringMap arguments;

    public SummarizationArguments(ImmutableStringMap immutableStringMap) {
        this.arguments = immutableStringMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SummarizationArguments) {
            return this.arguments.equals(((SummarizationArguments) obj).arguments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 keeps equal maps hashing equally; a map hashing to 0 gives 1000003.
        return this.arguments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return UseCaseCameraRequestControl$_CC.m("SummarizationArguments{arguments=", this.arguments.toString(), "}");
    }
}
