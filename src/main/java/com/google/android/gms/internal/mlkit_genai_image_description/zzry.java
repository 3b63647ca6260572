/*
 * Packs several ObjectEncoder variants into one class and picks one per instance from a byte id
 * fixed in the constructor. zza (id 0) and zza$1 (id 1) are the shared instances; id 2 writes a
 * Map.Entry as a key field and a value field, and any other id fails with EncodingException.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class zzry implements ObjectEncoder {
    public static final zzry zza = new zzry((byte) 0);
    public static final zzry zza$1 = new zzry((byte) 1);
    /**
     * Set once in the constructor and never changed; 0, 1 and 2 select a case in encode, every
     * other value falls to default.
     */
    public final byte $r8$classId;

    public zzry(byte b) {
        $r8$classId = b;
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Several merged encoders share this class; the id picks which one runs.
        switch ($r8$classId) {
            case 0:
                {
                    // The cast throws ClassCastException for anything that is not a zzyq; once it
                    // passes, this case returns without adding a field.
                    zzyq event = (zzyq) value;
                    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
                    return;
                }
            case 1:
                {
                    // Same as case 0 but for zzyt: a value of any other type fails the cast.
                    zzyt event = (zzyt) value;
                    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
                    return;
                }
            case 2:
                {
                    Map.Entry entry = (Map.Entry) value;
                    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
                    // The key is written before the value, under zziu.zzb and zziu.zzc; the value
                    // is never null-checked, so a null entry throws NullPointerException at
                    // getKey.
                    context.add(zziu.zzb, entry.getKey());
                    context.add(zziu.zzc, entry.getValue());
                    return;
                }
            default:
                {
                    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
                    // getCanonicalName returns null for anonymous and local classes, and
                    // String.valueOf turns that into the text "null"; a null value throws
                    // NullPointerException at getClass before any message is built.
                    throw new EncodingException("Couldn't find encoder for type "
                            .concat(String.valueOf(value.getClass().getCanonicalName())));
                }
        }
    }
}
