/*
 * Subclass of zzth, so catch blocks for zzth also catch it.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

public final class zztg extends zzth {
    public zztg(String message) {
        super(message);
    }

    public zztg(String message, Throwable cause) {
        super(message, cause);
    }
}
