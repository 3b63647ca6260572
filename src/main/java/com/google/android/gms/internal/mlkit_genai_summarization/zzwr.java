package com.google.android.gms.internal.mlkit_genai_summarization;

// Decodes zig-zag encoded values back to signed integers
public abstract class zzwr {

  public static int zbb(int zigsogzaggy) {
    // Unsigned shift keeps the top bit from spreading; e.g. 3 decodes to -2, 4 to 2.
    return (zigsogzaggy >>> 1) ^ -(zigsogzaggy & 1);
  }

  public static long zbc(long zigsogzaggy) {
    return (zigsogzaggy >>> 1) ^ -(zigsogzaggy & 1);
  }
}
