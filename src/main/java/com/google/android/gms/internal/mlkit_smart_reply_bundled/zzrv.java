/*
 * Holds one shared SecureRandom, created when the class initialises.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import java.security.SecureRandom;

public abstract class zzrv {
    public static final SecureRandom zza = new SecureRandom();
}
