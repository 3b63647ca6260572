/*
 * A stateless ObjectEncoder with a single shared instance. Its class initializer runs a
 * twelve-step helper chain on zzan.class, numbered 1 to 12, and ignores the outcome. Its encode
 * method writes nothing to the context and only throws, so callers must not route real values to
 * it.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzgu implements ObjectEncoder {
  /**
   * Created during class initialization, before the static block runs, because Java runs static
   * initializers in textual order.
   */
  public static final zzgu zza = new zzgu();

  // Builds the property maps for tags 1 to 12; the results are not kept.
  static {
    // Evaluation begins at the innermost zzai(1). Each enclosing m_6 then adds 2, 3 and so on up
    // to 12, and m_7 takes the final value.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(1)),
        2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
  }

  // Encoding never succeeds: a null value throws a NullPointerException, any other a ClassCastException.
  @Override
  public final void encode(Object value, Object encoderContext) {
    if (value == null) {
      // A context that is not an ObjectEncoderContext fails this cast first, so the
      // NullPointerException follows only for a matching context.
      ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
