/*
 * Implements a read-only Map whose table and entry count are read from the zzy subclass, so every
 * concrete instance must be a zzy or the casts here fail. Mutators throw
 * UnsupportedOperationException. The key, value and entry views are built on first use and cached
 * in transient fields. Lookups go through the abstract get, while equality, hashing and toString
 * walk the entry set.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import j$.util.Map$_CC;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class zzr implements Map, Serializable, j$.util.Map {

    /**
     * Transient, so after Java deserialization the field is null and entrySet rebuilds the view on
     * demand.
     */
    public transient zzv zza;

    public transient zzw zzb;

    /**
     * Shared by values and containsValue: whichever runs first builds the view, and the other
     * reuses it.
     */
    public transient zzx zzc;

    @Override
    public final void clear() {
        // The map cannot be changed, so clear, put, putAll and remove(Object) all reject the call.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object compute(Object obj,
            java.util.function.BiFunction biFunction) {
        // Uses the desugaring library's default Map algorithm; the other j$ delegations below work
        // the same way.
        return Map$_CC.$default$compute(this, obj, biFunction);
    }

    @Override
    public Object computeIfAbsent(Object obj, java.util.function.Function function) {
        return Map$_CC.$default$computeIfAbsent(this, obj, function);
    }

    @Override
    public Object computeIfPresent(Object obj,
            java.util.function.BiFunction biFunction) {
        return Map$_CC.$default$computeIfPresent(this, obj, biFunction);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key counts as present only when get returns non-null.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        zzx immutableKeyOrValueList =
                this.zzc;
        // The first call builds the values view from the subclass's zzb table and zzd_2 count, the
        // same way values() does, and caches it.
        if (immutableKeyOrValueList == null) {
            zzy regularImmutableMap = (zzy) this;
            Object[] table = regularImmutableMap.zzb;
            int i = regularImmutableMap.zzd_2;
            immutableKeyOrValueList = this.zzc = new zzx(1, i, table);
        }
        return immutableKeyOrValueList.contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        // Comparing entry sets makes equality independent of the other map's class, so any Map
        // holding the same pairs is equal.
        return entrySet().equals(map.entrySet());
    }

    @Override
    public void forEach(java.util.function.BiConsumer biConsumer) {
        Map$_CC.$default$forEach(this, biConsumer);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        // A key mapped to null is treated like an absent key and yields defaultValue.
        return value != null ? value : defaultValue;
    }

    @Override
    public final int hashCode() {
        // The hash is a sum of entry hashes, so iteration order does not matter. The int sum wraps
        // on overflow.
        Iterator it = entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return ((zzy) this).size() == 0;
    }

    @Override
    public final Set keySet() {
        zzw immutableMapKeySet = this.zzb;
        // Built once from this map and a zzx over the same table and count with first argument 0,
        // where values() passes 1.
        return immutableMapKeySet == null ? this.zzb = new zzw(
                (zzy) this, new zzx(0,
                        ((zzy) this).zzd_2,
                        ((zzy) this).zzb))
                : immutableMapKeySet;
    }

    @Override
    public Object merge(Object key, Object value,
            java.util.function.BiFunction biFunction) {
        return Map$_CC.$default$merge(this, key, value, biFunction);
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object putIfAbsent(Object key, Object value) {
        return Map$_CC.$default$putIfAbsent(this, key, value);
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object replace(Object key, Object value) {
        return Map$_CC.$default$replace(this, key, value);
    }

    @Override
    public void replaceAll(java.util.function.BiFunction biFunction) {
        Map$_CC.$default$replaceAll(this, biFunction);
    }

    @Override
    public final String toString() {
        int i = ((zzy) this).zzd_2;
        // A negative count skips building and reaches the exception below.
        if (i >= 0) {
            // Initial capacity of eight characters per entry, capped at 2^30
            StringBuilder builder = new StringBuilder((int) Math.min(i * 8L, 1073741824L));
            // For three entries the builder starts at 24 characters and yields text like {a=1,
            // b=2, c=3}. For 200,000,000 entries, 1,600,000,000 is capped to 1,073,741,824.
            builder.append('{');
            boolean first = true;
            // The cast requires the cached entry view to be a zzv.
            for (Map.Entry entry : (Iterable<Map.Entry>) (zzv) entrySet()) {
                // The separator goes before every entry except the first, so no trailing comma
                // appears.
                if (!first) {
                    builder.append(", ");
                }
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(entry.getValue());
                first = false;
            }
            return builder.append('}').toString();
        }
        StringBuilder sb = new StringBuilder(41);
        sb.append("size cannot be negative but was: ");
        sb.append(i);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public final Collection values() {
        zzx immutableKeyOrValueList =
                this.zzc;
        return immutableKeyOrValueList == null ? this.zzc = new zzx(1,
                ((zzy) this).zzd_2,
                ((zzy) this).zzb)
                : immutableKeyOrValueList;
    }

    @Override
    public final zzs entrySet() {
        // The first call wraps this map, its table and its count in a zzv and caches it in zza.
        zzv immutableMapEntrySet = this.zza;
        return immutableMapEntrySet == null ? this.zza = new zzv(
                (zzy) this, ((zzy) this).zzb,
                        ((zzy) this).zzd_2)
                : immutableMapEntrySet;
    }

    @Override
    public boolean replace(Object key, Object oldValue, Object newValue) {
        return Map$_CC.$default$replace(this, key, oldValue, newValue);
    }

    @Override
    public boolean remove(Object key, Object value) {
        return Map$_CC.$default$remove(this, key, value);
    }

    /**
     * Subclasses supply the lookup, and containsKey and getOrDefault rely on it returning null for
     * absent keys.
     */
    @Override
    public abstract Object get(Object obj);
}
