/*
 * Declares an abstract class with no fields and no methods at all.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbo {}
