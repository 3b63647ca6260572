package com.google.android.gms.internal.mlkit_genai_image_description;

import android.os.IInterface;

/**
 * Adds nothing to IInterface, so implementers need only provide asBinder().
 */
public interface zzl extends IInterface {
}
