/*
 * Encodes a zzyw by writing its zza field as the single named field sapiInferenceCommonEvent.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.bumptech.glide.MemoryCategory$EnumUnboxingLocalUtility;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class zzsa implements ObjectEncoder {
    public static final zzsa zza = new zzsa();
    /**
     * Built once in the static block from the field name and an annotation map made by pairing
     * zzis.class with new zzin(1).
     */
    public static final FieldDescriptor zzb;

    static {
        HashMap sapiEventAnnotations = MemoryCategory$EnumUnboxingLocalUtility.m(zzis.class, new zzin(1));
        zzb = new FieldDescriptor("sapiInferenceCommonEvent", MemoryCategory$EnumUnboxingLocalUtility.m(sapiEventAnnotations));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        // A value of another type fails this cast with ClassCastException, and a null value throws
        // NullPointerException at event.zza.
        zzyw event = (zzyw) value;
        ((ObjectEncoderContext) encoderContext).add(zzb, event.zza);
    }
}
