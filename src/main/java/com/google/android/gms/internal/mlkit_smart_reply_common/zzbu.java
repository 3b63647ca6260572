/*
 * An abstract class with no declared members, so it cannot be instantiated directly.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbu {}
