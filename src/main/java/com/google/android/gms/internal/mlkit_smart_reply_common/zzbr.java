/*
 * Declares an abstract class with no members, so it stores no data and defines nothing.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

public abstract class zzbr {}
