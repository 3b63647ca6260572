package com.google.mlkit.nl.smartreply.jni;

/** A data class for a smart reply's text. */
public class SmartReplyNative {
  public final String zza;

  /** Creates a reply; the score is not kept. */
  public SmartReplyNative(String text, float score) {
    this.zza = text;
  }

  @Override
  public final String toString() {
    // A reply with text Yes prints as {Yes}.
    return "{" + zza + "}";
  }
}
