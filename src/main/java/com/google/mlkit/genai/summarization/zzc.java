/*
 * Immutable summary text paired with its score; equality and hash use both values.
 */
package com.google.mlkit.genai.summarization;

public final class zzc {

  public final String zza;

  public final float zzb;

  public zzc(String summary, float score) {
    this.zza = summary;
    this.zzb = score;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof zzc) {
      zzc summarizationResult = (zzc) obj;
      // Comparing floatToIntBits makes NaN equal to itself and makes 0.0 differ from -0.0, which
      // keeps equals consistent with the bit-based hashCode below.
      if (this.zza.equals(summarizationResult.zza) && Float.floatToIntBits(this.zzb) == Float.floatToIntBits(summarizationResult.zzb)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return ((this.zza.hashCode()
        ^ 1000003)
        * 1000003)
        ^ Float.floatToIntBits(this.zzb);
  }

  @Override
  public final String toString() {
    String str = this.zza;
    float f = this.zzb;
    StringBuilder sb = new StringBuilder(str.length() + 85);
    sb.append("SummarizationResult{summary=");
    sb.append(str);
    sb.append(", score=");
    sb.append(f);
    sb.append("}");
    return sb.toString();
  }
}
