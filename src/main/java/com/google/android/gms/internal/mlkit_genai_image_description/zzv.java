/*
 * Passes a binder, a string and a byte unchanged to the zaa superclass constructor.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class zzv extends zaa {
    public zzv(IBinder binder, String s, byte b) {
        super(binder, s, b);
    }
}
