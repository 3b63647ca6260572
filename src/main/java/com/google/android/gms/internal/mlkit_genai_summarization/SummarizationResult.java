/*
 * Immutable result of one summarization call, holding the sorted summaries, a float
 * processedInputRatio and an optional inference trace. ResultCallbackStub builds it and hands it
 * to the caller's future.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

public final class SummarizationResult {
    public final InferenceEventTraceResult inferenceEventTraceResult;
    public final float processedInputRatio;
    public final ImmutableLists summaries;

    public SummarizationResult(ImmutableLists immutableLists, float f, InferenceEventTraceResult inferenceEventTraceResult) {
        // Summaries must be non-null; the trace may be null, which equals, hashCode and toString
        // each handle.
        if (immutableLists == null) {
            _UtilJvmKt$$ExternalSyntheticLambda0.m("Null summaries");
            throw null;
        }
        this.summaries = immutableLists;
        this.processedInputRatio = f;
        this.inferenceEventTraceResult = inferenceEventTraceResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SummarizationResult) {
            SummarizationResult summarizationResult = (SummarizationResult) obj;
            // Float fields are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f
            // differ.
            if (this.summaries.equals(summarizationResult.summaries) && Float.floatToIntBits(this.processedInputRatio) == Float.floatToIntBits(summarizationResult.processedInputRatio)) {
                InferenceEventTraceResult inferenceEventTraceResult = this.inferenceEventTraceResult;
                InferenceEventTraceResult inferenceEventTraceResult2 = summarizationResult.inferenceEventTraceResult;
                // The trace results are compared by reference, not with equals, so two results
                // holding distinct trace objects are unequal.
                if (inferenceEventTraceResult == null ? inferenceEventTraceResult2 == null : inferenceEventTraceResult == inferenceEventTraceResult2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.summaries.hashCode();
        int floatToIntBits = Float.floatToIntBits(this.processedInputRatio);
        InferenceEventTraceResult inferenceEventTraceResult = this.inferenceEventTraceResult;
        // Each field is folded in as (h * 1000003) ^ next, starting from summaries.hashCode() ^
        // 1000003; a null trace contributes 0.
        return ((((hashCode ^ 1000003) * 1000003) ^ floatToIntBits) * 1000003) ^ (inferenceEventTraceResult == null ? 0 : inferenceEventTraceResult.hashCode());
    }

    @Override
    public final String toString() {
        String obj = this.summaries.toString();
        // String.valueOf prints a null trace as "null" instead of throwing.
        String valueOf = String.valueOf(this.inferenceEventTraceResult);
        StringBuilder m4 = UseCaseCameraRequestControl$_CC.m_4("SummarizationResult{summaries=", obj, ", processedInputRatio=");
        m4.append(this.processedInputRatio);
        m4.append(", inferenceEventTraceResult=");
        m4.append(valueOf);
        m4.append("}");
        return m4.toString();
    }
}
