/*
 * An empty abstract class that adds no state or behaviour.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbp {}
