/*
 * Interface with a single method, zza, which implementers answer with a boolean.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

public interface zztn {
    boolean zza();
}
