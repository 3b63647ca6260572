/*
 * Declares an empty abstract class with no state and no methods.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbt {}
