/*
 * Passes a binder, string and byte to zaa unchanged and exposes the object as a zzy interface.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class zzw extends zaa implements zzy {

    public zzw(IBinder binder, String s, byte b) {
        super(binder, s, b);
    }
}
