package com.google.android.gms.internal.mlkit_smart_reply_common;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzhb implements ObjectEncoder {
  public static final zzhb zza = new zzhb();

  // Builds the property map for tag 1; the result is not kept.
  static {
    // Only tag 1 is given, so no m_6 call wraps the inner m call.
    MemoryCategory$EnumUnboxingLocalUtility.m_7(MemoryCategory$EnumUnboxingLocalUtility.m(zzan.class, new zzai(1)));
  }

  // Encoding never succeeds: a null value throws a NullPointerException, any other a ClassCastException.
  @Override
  public final void encode(Object value, Object encoderContext) {
    if (value == null) {
      // A non-null context of another type throws ClassCastException here first.
      ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
