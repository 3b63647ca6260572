/*
 * Turns a byte sequence into a printable C-style string. Control codes 7 to 13 get named escapes,
 * and quote, apostrophe and backslash are escaped with a backslash. Printable ASCII is copied as
 * is, and every other byte becomes a backslash plus three octal digits.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class ByteEscaper {
    public static String escapeBytes(ByteSequence byteSequence) {
        // The size is only a starting capacity; escapes make the output longer and the builder
        // grows.
        StringBuilder builder = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); i++) {
            byte byteAtk = byteSequence.byteAt(i);
            // Case order does not matter in a switch, so 34, 39 and 92 still match even though
            // they are listed after default.
            switch (byteAtk) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                default:
                    // Non-printable bytes become a three-digit octal escape
                    if (byteAtk < 32 || byteAtk > 126) {
                        builder.append('\\');
                        // Masking drops the sign-extended bits: byte -1 (0xFF) gives digits 3, 7,
                        // 7, written as \377, and 27 gives 0, 3, 3, written as \033.
                        builder.append((char)((byteAtk >>> 6 & 3) + 48));
                        builder.append((char)((byteAtk >>> 3 & 7) + 48));
                        builder.append((char)((byteAtk & 7) + 48));
                    } else {
                        builder.append((char)byteAtk);
                    }
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
            }
        }
        return builder.toString();
    }
}
