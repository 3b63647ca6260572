package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

import okio.Path$$ExternalSyntheticBUOutline0;

/**
 * Static convenience methods that check whether indexes into an array, list or string are valid.
 */
public abstract class zzwo {

    /**
     * Ensures that {@code index} specifies a valid <i>element</i> in an array, list or string of size
     * {@code size}. An element index may range from zero, inclusive, to {@code size}, exclusive.
     *
     * @param index a user-supplied index identifying an element of an array, list or string
     * @param size the size of that array, list or string
     * @throws IndexOutOfBoundsException     if {@code index} is negative or is not less than {@code size}
     */
    public static void zba(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        // With a non-negative index, a negative size is reported as a negative size, not as an
        // index error.
        if (index >= 0) {
            if (size < 0) {
                Path$$ExternalSyntheticBUOutline0.m$1(UseCaseCameraRequestControl$_CC.m(size, "negative size: "));
                return;
            }
            // For example, index 5 with size 3 gives "index (5) must be less than size (3)".
            message = zzwp.zba("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = zzwp.zba("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Ensures that {@code start} and {@code end} specify valid <i>positions</i> in an array, list or
     * string of size {@code size}, and are in order. A position index may range from zero to {@code
     * size}, inclusive.
     *
     * @param start a user-supplied index identifying a starting position in an array, list or string
     * @param end a user-supplied index identifying a ending position in an array, list or string
     * @param size the size of that array, list or string
     * @throws IndexOutOfBoundsException if either index is negative or is greater than {@code size},
     * or if {@code end} is less than {@code start}
     */
    public static void zbd(int start, int end, int size) {
        // start == end == size is accepted as an empty range at the end.
        if (start < 0 || end < start || end > size) {
            // Start is checked first, then end, and the ordering only when both are in range.
            // Start 2 with end 1 and size 5 reports the ordering.
            String message = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? zzwp.zba("end index (%s) must not be less than start index (%s)", end, start)
                    : zbe(end, size, "end index")
                    : zbe(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Callers pass an index outside [0, size], so a non-negative index with a non-negative size is
     * greater than size.
     */
    public static String zbe(int index, int size, String desc) {
        if (index < 0) {
            return zzwp.zba("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) { // index > size
            return zzwp.zba("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        // A negative size is reported instead of the index, and no message is returned.
        Path$$ExternalSyntheticBUOutline0.m$1(UseCaseCameraRequestControl$_CC.m(size, "negative size: "));
        return null;
    }
}
