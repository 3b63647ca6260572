/*
 * An empty abstract class that carries no state and no behaviour.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbl {}
