/*
 * Turns a zbtc byte sequence into a printable string: named control characters, backslash and both
 * quote marks get two-character escapes, printable ASCII is copied as is, and every other byte
 * becomes a backslash plus three octal digits.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

/*
Escapes bytes into a string, using C-style escapes for special characters
and three-digit octal escapes for non-printable bytes.
 */
public abstract class zzws {

  public static String zba(zbtc bytes) {
    // The capacity is the byte count, which is the shortest possible output because each byte
    // yields at least one character.
    StringBuilder builder = new StringBuilder(bytes.zbd());
    for (int i = 0; i < bytes.zbd(); i++) {
      byte b = bytes.zba(i);
      switch (b) {
        case 0x07:
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 0x0b:
          builder.append("\\v");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case '\'':
          builder.append("\\'");
          break;
        case '"':
          builder.append("\\\"");
          break;
        default:
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            // The digits come from bits 7-6, 5-3 and 2-0 of the byte, so 0xFF (-1) gives \377 and
            // 0x00 gives \000.
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }
}
