/*
 * Exposes one shared ObjectEncoder; class loading makes a single helper call over zzis.class, and
 * encode ends in an exception on either branch.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzmm implements ObjectEncoder {

  public static final zzmm zza = new zzmm();

  @Override
  public final void encode(final Object obj, final Object obj2) {
    if (obj == null) {
      final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    // m receives zzis.class and new zzin(1), and its result goes straight to m_7 with no m_2 step;
    // nothing is kept.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(
            zzis.class, new zzin(1))
        );
  }
}
