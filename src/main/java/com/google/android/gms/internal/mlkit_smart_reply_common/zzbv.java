/*
 * An empty abstract class that, being abstract, cannot be instantiated on its own.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbv {}
