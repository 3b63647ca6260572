/*
 * Holds the text to summarize as a value whose equality and hash depend only on that text;
 * toString always reports overrideRequestKind as null.
 */
package com.google.mlkit.genai.summarization;

public final class AutoValue_SummarizationRequest {

  public final String zza;

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof AutoValue_SummarizationRequest) {
      AutoValue_SummarizationRequest other = (AutoValue_SummarizationRequest) obj;
      if (this.zza.equals(other.zza)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplication binds tighter than XOR, so the text hash is XORed with the overflowed int
    // square of 1000003; equal texts still give equal hashes. A null text makes equals and
    // hashCode throw.
    return this.zza.hashCode() ^ 1000003 * 1000003;
  }

  @Override
  public final String toString() {
    return "SummarizationRequest{overrideRequestKind=null, text=" + zza + "}";
  }

  public AutoValue_SummarizationRequest(String text) {
    this.zza = text;
  }

}
