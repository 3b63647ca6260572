/*
 * Provides the shared ObjectEncoder zza, assigned before the static block runs. That block nests m
 * and m_3 calls over zzhn.class with the integers 1 through 4, and encode throws for every value.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzop implements ObjectEncoder {
  public static final zzop zza = new zzop();

  static {
    Class<zzhn> firstType = zzhn.class;
    Class<zzhn> secondType = zzhn.class;
    Class<zzhn> thirdType = zzhn.class;
    // The calls run innermost first. m(firstType, zzhi(1)) comes first, then m_3 with 2, m with
    // secondType and m_3 with 3, then m with thirdType and m_3 with 4. A final m follows, and m_7
    // gets the result.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
        2)), 3)), 4)));
  }

  @Override
  public final void encode(Object obj, Object rawContext) {
    // A null value fails with a NullPointerException; any other value is rejected.
    if (obj == null) {
      // Because the cast precedes the throw, a wrongly typed context raises ClassCastException
      // here.
      ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
