/*
 * Abstract base combining zab with zzk; its static field is only set to 0.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import com.google.android.gms.internal.base.zab;

public abstract class zzj extends zab implements zzk {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }
}
