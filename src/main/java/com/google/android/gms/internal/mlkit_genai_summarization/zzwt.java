package com.google.android.gms.internal.mlkit_genai_summarization;

public abstract class zzwt {

  // True when the byte is not a UTF-8 continuation byte (0x80..0xBF)
  public static boolean zbe(byte b) {
    // (byte) 0xBF is -65, so the signed compare rejects exactly -128..-65, which is 0x80..0xBF.
    return b > (byte) 0xBF;
  }
}
