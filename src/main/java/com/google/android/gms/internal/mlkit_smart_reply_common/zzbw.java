/*
 * Declares an abstract class with nothing inside its body.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbw {}
