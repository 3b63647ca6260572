/*
 * Wraps an Android IBinder and descriptor string by forwarding both, with a byte, unchanged to the
 * zaa constructor.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class zzo extends zaa {
    public zzo(IBinder binder, String descriptor, byte b) {
        super(binder, descriptor, b);
    }
}
