/*
 * Exposes one shared ObjectEncoder, zza, whose class initializer builds a chain of nested calls
 * over zzhn.class and the integers 1 through 11. Java runs static initializers in source order, so
 * zza already exists when that chain runs. encode never returns normally for any input.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zznx implements ObjectEncoder {
  public static final zznx zza = new zznx();

  static {
    Class<zzhn> firstType = zzhn.class;
    Class<zzhn> secondType = zzhn.class;
    Class<zzhn> thirdType = zzhn.class;
    Class<zzhn> fourthType = zzhn.class;
    Class<zzhn> fifthType = zzhn.class;
    Class<zzhn> sixthType = zzhn.class;
    Class<zzhn> seventhType = zzhn.class;
    Class<zzhn> eighthType = zzhn.class;
    Class<zzhn> ninthType = zzhn.class;
    Class<zzhn> tenthType = zzhn.class;
    // The calls run inside out. m pairs zzhn.class with zzhi(1), and m_3 takes that result and 2.
    // The m and m_3 pair then repeats until m_3 gets 11. A last m wraps the result, and m_7
    // receives it; its return value is not kept.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(tenthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(ninthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(eighthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(seventhType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(sixthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fifthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(fourthType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(thirdType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(secondType,
        MemoryCategory$EnumUnboxingLocalUtility.m_3(MemoryCategory$EnumUnboxingLocalUtility.m(firstType, new zzhi(1)),
        2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
  }

  @Override
  public final void encode(Object obj, Object rawContext) {
    // A null value fails with a NullPointerException; any other value is rejected.
    if (obj == null) {
      // The cast happens before the throw, so a null value with a context of another type ends in
      // ClassCastException rather than NullPointerException.
      ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
