/*
 * Shares one ObjectEncoder through zza; on class load it runs m(zzhn.class, zzhi(1)) and feeds the
 * result to m_7, while encode throws for every value.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzoc implements ObjectEncoder {
  public static final zzoc zza = new zzoc();

  static {
    // This is a single level: one m call, no numbered m_3 step, and m_7's result is not stored.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzhn.class, new zzhi(1)));
  }

  @Override
  public final void encode(Object obj, Object rawContext) {
    // A null value fails with a NullPointerException; any other value is rejected.
    if (obj == null) {
      ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
