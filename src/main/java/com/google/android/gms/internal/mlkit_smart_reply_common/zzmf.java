package com.google.android.gms.internal.mlkit_smart_reply_common;

/**
 * Stores information about how logs for a given library should be reported.
 */
public final class zzmf {

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof zzmf)) {
      return false;
    }
    // Every instance describes the same fixed options, so any two instances are equal.
    return true;
  }

  @Override
  public final int hashCode() {
    // A constant hash keeps equal instances in one bucket, as the equals contract requires.
    return 761768097;
  }

  /**
   * Returns a string representation of this object.
   *
   * @return a string representation of this object.
   */
  @Override
  public final String toString() {
    return "MLKitLoggingOptions{libraryName=smart-reply, enableFirelog=true, firelogEventType=1}";
  }
}
