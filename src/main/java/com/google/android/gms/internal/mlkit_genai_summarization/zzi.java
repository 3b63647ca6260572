/*
 * Passes an IBinder, a descriptor string and a marker byte to zaa, and declares zzk; it adds
 * nothing else.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class zzi extends zaa implements zzk {
    public zzi(IBinder iBinder, String descriptor, byte marker) {
        super(iBinder, descriptor, marker);
    }
}
