/*
 * Defines an abstract class with no members, so it holds nothing.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbm {}
