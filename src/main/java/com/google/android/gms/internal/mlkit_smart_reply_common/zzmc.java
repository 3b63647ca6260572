/*
 * Memberless abstract type; zznb.configure registers an encoder keyed on its class.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzmc {
}
