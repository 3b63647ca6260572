package com.google.android.gms.internal.mlkit_genai_summarization;

import java.math.BigDecimal;

public abstract class zzvq {

  /**
   * Parses the given string as a {@link BigDecimal} value, rejecting strings that are too long
   * and numbers whose scale is too large.
   */
  public static BigDecimal zza(String value) {
    // Length is checked before parsing so an over-long string never reaches the BigDecimal parser.
    zzc(value);
    BigDecimal result = new BigDecimal(value);
    // The scale is compared as a long so that Integer.MIN_VALUE cannot overflow in Math.abs.
    if (Math.abs((long) result.scale()) >= 10000L) {
      throw new NumberFormatException("Number has unsupported scale: " + value);
    }
    return result;
  }

  public static void zzc(String value) {
    if (value.length() > 10000) {
      // Only the first 30 characters go into the message, and the length check ensures at least
      // that many exist.
      throw new NumberFormatException("Number string too large: " + value.substring(0, 30) + "...");
    }
  }
}
