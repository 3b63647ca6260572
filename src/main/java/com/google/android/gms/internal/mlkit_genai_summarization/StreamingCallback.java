/*
 * Declares no methods beyond those inherited from Android's IInterface.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.IInterface;

public interface StreamingCallback extends IInterface {

}
