/*
 * Lists either the key slots or the value slots of a flat alternating array. Zero picks keys, a
 * nonzero offset picks values, and length bounds both size and index checks.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import j$.util.Objects;

public final class zzx extends zzo {
    public final transient Object[] zza;
    public final transient boolean zzb;
    public final transient int zzc;

    public zzx(int offset, int length, Object[] elements) {
        this.zza = elements;
        // Any nonzero offset counts the same. With offset 1 and i = 2, get reads slot 5; with
        // offset 0 it reads slot 4.
        this.zzb = offset != 0;
        this.zzc = length;
    }

    @Override
    public final Object get(int i) {
        zzd.zza(i, this.zzc);
        // Elements are stored as key/value pairs; values sit one slot after their key.
        int pairIndex = i + i;
        int index = pairIndex + 1;
        if (!this.zzb) {
            index = pairIndex;
        }
        Object element = this.zza[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.zzc;
    }
}
