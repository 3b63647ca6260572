/*
 * Exposes one shared ObjectEncoder instance; loading the class runs a nested helper chain over
 * zzis.class, and encode exits by an exception whichever branch runs.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzmb implements ObjectEncoder {

  /**
   * Assigned before the static block below runs, because static initializers execute in textual
   * order.
   */
  public static final zzmb zza = new zzmb();

  @Override
  public final void encode(final Object obj, final Object obj2) {
    if (obj == null) {
      final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    // Innermost first: m on zzis.class and new zzin(1), then alternating m_2 and m calls with m_2
    // taking 2, 3, then 4, and m_7 last.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(
        zzis.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(
            zzis.class,
            MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(
                zzis.class,
                MemoryCategory$EnumUnboxingLocalUtility.m_2(MemoryCategory$EnumUnboxingLocalUtility.m(
                    zzis.class,
                    new zzin(1)),
                    2)),
                3)),
            4)));
  }
}
