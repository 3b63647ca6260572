/*
 * Final concrete subclass of zzfq$zzf that declares no members of its own.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

public final class zzhc extends zzfq$zzf {
}
