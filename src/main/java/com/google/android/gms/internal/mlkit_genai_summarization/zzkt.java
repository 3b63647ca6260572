/*
 * Firebase ObjectEncoder whose encode throws on every input; class initialization first creates
 * zza, then runs a nested chain of calls on zzhn.class.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzkt implements ObjectEncoder {

  public static final zzkt zza = new zzkt();

  public zzkt()
  {
  }

  @Override
  public final void encode(Object value, Object contextObject)
  {
    // A null value ends in a NullPointerException, any other value in a ClassCastException.
    if (value == null) {
      // The cast comes first, so a null value with a context of another type throws
      // ClassCastException instead.
      ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
      throw null;
    }
    throw new ClassCastException();
  }

  static 
  {
    Class<zzhn> firstType = zzhn.class;
    Class<zzhn> secondType = zzhn.class;
    // Evaluated innermost out: m on zzhn.class and zzhi(1), m_3 with 2, m, m_3 with 3, a last m,
    // then m_7, whose result is dropped.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
        2)), 3)));
  }
}
