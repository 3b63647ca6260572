/*
 * Declares an Android binder interface type, adding nothing beyond IInterface.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.IInterface;

public interface zzk extends IInterface {
}
