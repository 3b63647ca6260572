/*
 * An abstract class whose body is empty, so it declares nothing.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbs {}
