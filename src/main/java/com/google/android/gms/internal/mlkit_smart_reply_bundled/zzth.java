/*
 * Checked exception with a message and optional cause; zzta.zzb throws it when opening fails.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

public class zzth extends Exception {
    public zzth(String message) {
        super(message);
    }

    public zzth(String message, Throwable cause) {
        super(message, cause);
    }
}
