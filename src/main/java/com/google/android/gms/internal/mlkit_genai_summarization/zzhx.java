/*
 * Builds an error message from a result code, with fixed text saying the activity result was not
 * RESULT_OK.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.camera.camera2.impl.UseCaseCameraRequestControl$_CC;

public abstract class zzhx {
    public static String generateErrorStringUnknown$credentials_play_services_auth(int i) {
        return UseCaseCameraRequestControl$_CC.m(i, "activity with result code: ", " indicating not RESULT_OK");
    }
}
