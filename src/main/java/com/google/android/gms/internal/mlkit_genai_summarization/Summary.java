/*
 * Value object pairing a non-null summary text with a float score; the constructor rejects null
 * text.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

public final class Summary {
    public final String text;
    public final float score;

    public Summary(String str, float f) {
        if (str == null) {
            _UtilJvmKt$$ExternalSyntheticLambda0.m("Null text");
            throw null;
        }
        this.text = str;
        this.score = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Summary) {
            Summary summary = (Summary) obj;
            // Scores compare by bit pattern, so NaN scores are equal to each other and 0.0f
            // differs from -0.0f.
            if (this.text.equals(summary.text) && Float.floatToIntBits(this.score) == Float.floatToIntBits(summary.score)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.text.hashCode();
        // Combines the text hash and score bits as ((h ^ 1000003) * 1000003) ^ bits, the same
        // scheme SummarizationResult uses.
        return ((hashCode ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.score);
    }

    @Override
    public final String toString() {
        return "Summary{text=" + this.text + ", score=" + this.score + "}";
    }
}
