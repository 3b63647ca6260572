/*
 * Forwards an IBinder service, a descriptor string and a byte unchanged to the zaa constructor.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class zzn
        extends zaa {
    public zzn(IBinder service, String descriptor, byte dummy) {
        super(service, descriptor, dummy);
    }
}
