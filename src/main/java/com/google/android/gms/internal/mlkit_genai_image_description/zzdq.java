/*
 * Subclass that only forwards its byte argument to the fido zzbg constructor.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public final class zzdq extends com.google.android.gms.internal.fido.zzbg {
    public zzdq(byte b) {
        super(b);
    }
}
