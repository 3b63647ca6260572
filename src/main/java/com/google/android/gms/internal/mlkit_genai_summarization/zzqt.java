/*
 * Holds one encoder class that picks its encode behavior from the byte in $r8$classId. Two shared
 * instances hold ids 0 and 1, and other ids can only come from the public constructor. Id 2 writes
 * a Map.Entry as two fields. Any id outside 0 to 2 reports that no encoder exists for the value's
 * type.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.bumptech.glide.Glide$$ExternalSyntheticBUOutline0;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class zzqt implements ObjectEncoder {
    public static final zzqt zza = new zzqt((byte) 0);
    public static final zzqt zza$1 = new zzqt((byte) 1);
    /**
     * Set once by the constructor and read on every encode call to choose the switch branch, so an
     * instance's behavior never changes after creation.
     */
    public final byte $r8$classId;

    public zzqt(byte classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        switch (this.$r8$classId) {
            // Ids 0 and 1 run the same steps: a null value only casts ctx and returns, while any
            // other value calls Glide$$ExternalSyntheticBUOutline0.m().
            case 0:
                if (value == null) {
                    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
                } else {
                    Glide$$ExternalSyntheticBUOutline0.m();
                }
                return;
            case 1:
                if (value == null) {
                    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
                } else {
                    Glide$$ExternalSyntheticBUOutline0.m();
                }
                return;
            // Writes the entry key first under zzhp.zzb, then its value under zzhp.zzc; a value
            // that is not a Map.Entry makes the cast throw ClassCastException.
            case 2:
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
                objectEncoderContext.add(zzhp.zzb, entry.getKey());
                objectEncoderContext.add(zzhp.zzc, entry.getValue());
                return;
            // The message takes the value's canonical class name, so a String value gives
            // "Couldn't find encoder for type java.lang.String"; a null value makes getClass throw
            // NullPointerException before the exception is built.
            default:
                ObjectEncoderContext context = (ObjectEncoderContext) ctx;
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }
}
