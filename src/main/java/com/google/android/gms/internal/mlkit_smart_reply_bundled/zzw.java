/*
 * Set view over a zzy map. Membership is a map lookup, size comes from the map's zzd_2, and
 * iteration and copying walk the zzx list given at construction.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import java.util.Iterator;

public final class zzw extends zzs {

    public final transient zzy zza;
    public final transient zzx zzb;

    public zzw(zzy map, zzx keyList) {
        this.zza = map;
        this.zzb = keyList;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key whose lookup returns null counts as absent. The list itself is never scanned.
        return this.zza.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.zzb.listIterator(0);
    }

    @Override
    public final int size() {
        return this.zza.zzd_2;
    }

    @Override
    public final int zza(Object[] array) {
        return this.zzb.zza(array);
    }
}
