/*
 * Passes a binder, a tracking string and a state byte unchanged to the zaa superclass constructor.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class zzy extends zaa {

    public zzy(IBinder binder, String trackingId, byte state) {
        super(binder, trackingId, state);
    }
}
