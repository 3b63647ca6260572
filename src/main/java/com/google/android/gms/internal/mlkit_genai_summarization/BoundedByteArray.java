package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;
import androidx.compose.material3.TooltipState;

/*
 * An object which allows access to an array of bytes with the ability to limit the length to
 * something shorter than the wrapped array's length.
 */
public final class BoundedByteArray extends ByteArrayBase {
  public final int length;

  public BoundedByteArray(byte[] bytes, int length) {
    super(bytes);
    checkBounds(0, length, bytes.length);
    this.length = length;
  }

  @Override
  public final byte byteAt(int index) {
    // One test covers both bounds, because the OR is negative when either index or length - index
    // - 1 is. For example, with length 4, index 4 gives -1.
    if (((length - (index + 1)) | index) < 0) {
      if (index < 0) {
        throw new ArrayIndexOutOfBoundsException(UseCaseCameraRequestControl$_CC.m(index, "Index < 0: "));
      }
      throw new ArrayIndexOutOfBoundsException(TooltipState.m("Index > length: ", index, length, ", "));
    }
    return bytes[index];
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final byte unsafeByteAt(int index) {
    return bytes[index];
  }
}
