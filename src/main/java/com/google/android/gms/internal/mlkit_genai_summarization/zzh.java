/*
 * Marker Binder interface extending IInterface with no methods of its own.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.IInterface;

public interface zzh extends IInterface {
}
