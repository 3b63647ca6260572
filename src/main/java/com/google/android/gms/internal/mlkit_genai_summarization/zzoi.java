/*
 * Keeps one ObjectEncoder in zza; its static block runs m, m_3 with 2, m and m_7 starting from
 * zzhi(1), and encode throws for every input.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzoi implements ObjectEncoder {
  public static final zzoi zza = new zzoi();

  static {
    Class<zzhn> firstType = zzhn.class;
    // Both m calls get the same zzhn.class object. m_3 adds 2 to the inner result before the outer
    // m wraps it for m_7.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
        2)));
  }

  @Override
  public final void encode(Object obj, Object rawContext) {
    // A null value fails with a NullPointerException; any other value is rejected.
    if (obj == null) {
      // A context that is not an ObjectEncoderContext fails here with ClassCastException, even
      // when the value is null.
      ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
