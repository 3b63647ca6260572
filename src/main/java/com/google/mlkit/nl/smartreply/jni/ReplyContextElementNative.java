package com.google.mlkit.nl.smartreply.jni;

/** A message of a conversation: its text and the id of the user who wrote it. */
public class ReplyContextElementNative {
  public final String zza;
  public final int zzb;

  public ReplyContextElementNative(String text, int userId) {
    this.zza = text;
    this.zzb = userId;
  }

  /**
   * Used to collect the message texts passed to the sensitive content check.
   */
  public String getText() {
    return zza;
  }

  public int getUserId() {
    return zzb;
  }
}
