/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

public abstract class zzrd {}
