package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhh implements ObjectEncoder {
  public static final zzhh zza = new zzhh();

  // Builds the property maps for tags 1 and 2; the results are not kept.
  static {
    // Tag 1 is in the inner call and tag 2 in the single m_6 call.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class,
        MemoryCategory$EnumUnboxingLocalUtility.m_6(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(1)),
        2)));
  }

  // Encoding never succeeds: a null value throws a NullPointerException, any other a ClassCastException.
  @Override
  public final void encode(Object value, Object encoderContext) {
    if (value == null) {
      // A non-null context of another type throws ClassCastException here, before the null is
      // thrown.
      ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
