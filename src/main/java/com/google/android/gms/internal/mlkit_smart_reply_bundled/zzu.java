/*
 * Presents the pairs held by a zzv as a read-only list of map entries. size is the zzv's count,
 * and get builds a fresh immutable entry.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import j$.util.Objects;

import java.util.AbstractMap;

public final class zzu extends zzo {

    public final zzv zza;

    public zzu(zzv entrySet) {
        this.zza = entrySet;
    }

    @Override
    public final Object get(int i) {
        zzv entrySet = this.zza;
        zzd.zza(i, entrySet.zzc);
        // Keys and values are stored as alternating pairs.
        Object[] entries = entrySet.zzb;
        // For i = 2, the key is read from slot 4 and the value from slot 5. A null in either slot
        // throws NullPointerException.
        int keyIndex = i + i;
        Object key = entries[keyIndex];
        Objects.requireNonNull(key);
        Object value = entries[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.zza.zzc;
    }
}
