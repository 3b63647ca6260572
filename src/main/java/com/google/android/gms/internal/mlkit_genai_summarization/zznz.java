/*
 * Holds a single ObjectEncoder in zza, built before the static block runs; that block nests calls
 * on zzhn.class with 1, 2 and 3, and encode throws on every input.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznz implements ObjectEncoder {
  public static final zznz zza = new zznz();

  static {
    Class<zzhn> firstType = zzhn.class;
    Class<zzhn> secondType = zzhn.class;
    // The order is m on zzhi(1), then m_3 with 2, m, and m_3 with 3. One more m on zzhn.class
    // comes last, and m_7 receives its result.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
        2)), 3)));
  }

  @Override
  public final void encode(Object obj, Object rawContext) {
    // A null value fails with a NullPointerException; any other value is rejected.
    if (obj == null) {
      // A non-ObjectEncoderContext context fails this cast before the null case can reach its
      // throw.
      ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
