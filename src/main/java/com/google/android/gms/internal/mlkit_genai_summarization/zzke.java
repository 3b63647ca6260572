/*
 * Firebase ObjectEncoder whose encode throws on every input; class initialization first creates
 * zza, then runs a nested chain of calls on zzhn.class, six levels deep here.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzke implements ObjectEncoder {

  /**
   * Shared instance built before the static block below, since static initializers run in textual
   * order; if that block throws, the class fails to initialize and this field cannot be read.
   */
  public static final zzke zza = new zzke();

  public zzke()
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
    Class<zzhn> thirdType = zzhn.class;
    Class<zzhn> fourthType = zzhn.class;
    Class<zzhn> fifthType = zzhn.class;
    // Evaluated innermost out: m on zzhn.class and a new zzhi(1), then m_3 with 2, 3, 4, 5 and 6,
    // each followed by another m on zzhn.class, and finally m_7, whose result is dropped.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
        2)), 3)), 4)), 5)), 6)));
  }
}
