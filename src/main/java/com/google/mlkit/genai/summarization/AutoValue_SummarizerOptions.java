/*
 * Value type for summarizer options that holds only a context and a language; the other options
 * are fixed and appear as constants in hashCode and toString.
 */
package com.google.mlkit.genai.summarization;

import android.content.Context;

public final class AutoValue_SummarizerOptions {

  public final Context zza;

  public final int zzd;

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof AutoValue_SummarizerOptions) {
      AutoValue_SummarizerOptions summarizerOptions = (AutoValue_SummarizerOptions) obj;
      if (this.zza.equals(summarizerOptions.zza) && this.zzd == summarizerOptions.zzd) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the context hash with the fixed values 2 and 3, printed as inputType and outputType,
    // multiplying by 1000003 between steps.
    int h = (((0xd5009d89 ^ this.zza.hashCode())
        * 1000003
        ^ 2)
        * 1000003
        ^ 3)
        * 1000003;
    // Mixes in the language next; 1231 is Boolean.hashCode() for true and stands for the
    // always-enabled long input auto-truncation.
    return (this.zzd ^ h)
        * 1000003
        ^ 1231;
  }

  @Override
  public final String toString() {
    int i = this.zzd;
    String strValueOf = String.valueOf(this.zza);
    StringBuilder sb = new StringBuilder(strValueOf.length() + 108);
    sb.append("SummarizerOptions{targetVersion=");
    // Appending a null String writes the text null, so targetVersion always prints as null.
    sb.append((String) null);
    sb.append(", context=");
    sb.append(strValueOf);
    sb.append(", inputType=2, outputType=3, language=");
    sb.append(i);
    sb.append(", longInputAutoTruncationEnabled=true}");
    return sb.toString();
  }

  public AutoValue_SummarizerOptions(Context context, int language) {
    this.zza = context;
    this.zzd = language;
  }

}
