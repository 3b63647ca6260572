package com.google.mlkit.nl.smartreply.jni;

/** A data class for a smart reply prediction result. */
public final class SmartReplyResultNative {
  /** Status code of the prediction. */
  public final int zza;
  /** Suggested replies; may be null. */
  public final SmartReplyNative[] zzb;

  /**
   * The array is stored as given, without a copy.
   */
  public SmartReplyResultNative(int status, SmartReplyNative[] replies) {
    this.zza = status;
    this.zzb = replies;
  }

  /** Creates a result with status 3 and no replies. */
  public SmartReplyResultNative() {
    // Unlike the sensitive-content result, this one has an empty, non-null array.
    this(
        3,
        new SmartReplyNative[0]);
  }
}
