/*
 * Declares an interface extending IInterface that adds no methods of its own.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.os.IInterface;

public interface zzy extends IInterface {
}
