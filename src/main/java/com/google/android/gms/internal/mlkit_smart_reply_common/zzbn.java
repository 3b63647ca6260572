/*
 * An abstract class with an empty body and no declared members.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbn {}
