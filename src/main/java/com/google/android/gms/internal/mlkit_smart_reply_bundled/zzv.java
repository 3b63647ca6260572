/*
 * Entry-set view over a zzr map whose pairs also sit in a flat array with a count. Membership asks
 * the map, and size is the stored count. Iteration and array copying go through a zzu list view
 * that is built on first need and cached in the superclass field zza.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import java.util.Iterator;
import java.util.Map;

public final class zzv extends zzs {

    public final transient zzr zza;
    public final transient Object[] zzb;
    public final transient int zzc;

    public zzv(zzr map, Object[] entries, int count) {
        this.zza = map;
        this.zzb = entries;
        this.zzc = count;
    }

    /**
     * Looks the entry's key up in the backing map instead of scanning the array. A non-entry, a
     * null value, or a value unequal to the mapped one all give false.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.zza.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Lazily creates and caches the list view of the entries.
        zzo immutableCollection = super.zza;
        if (immutableCollection == null) {
            immutableCollection = new zzu(this);
            super.zza = immutableCollection;
        }
        return immutableCollection.listIterator(0);
    }

    @Override
    public final int size() {
        return this.zzc;
    }

    /**
     * Shares the cached zzu with iterator, so copying into an array and iterating both read the
     * same list view.
     */
    @Override
    public final int zza(Object[] array) {
        zzo immutableCollection = super.zza;
        if (immutableCollection == null) {
            immutableCollection = new zzu(this);
            super.zza = immutableCollection;
        }
        return immutableCollection.zza(array);
    }
}
