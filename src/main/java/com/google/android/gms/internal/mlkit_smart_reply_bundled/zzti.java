/*
 * Final subclass of zzaa that only forwards both constructor arguments; zzta keeps one.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import com.google.android.gms.tasks.zzaa;

public final class zzti extends zzaa {
    public zzti(Object object, byte b) {
        super(object, b);
    }
}
