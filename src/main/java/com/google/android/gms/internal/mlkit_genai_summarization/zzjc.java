/*
 * Holds one shared, nullable Boolean flag that stays null until assigned.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public abstract class zzjc {
    public static Boolean shouldIgnorePerformancePoints;
}
