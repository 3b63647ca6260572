/*
 * Read-only collection base in which every mutator throws UnsupportedOperationException. toArray
 * either copies a range of a backing array exposed by a subclass through zze, with bounds from zzc
 * and zzb, or sizes the destination itself and lets the subclass fill it through zza.
 */
package com.google.android.gms.internal.mlkit_smart_reply_common;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class zzp extends AbstractCollection implements Serializable {
    /**
     * Zero-length array passed by toArray(), so the typed overload always allocates an Object[] of
     * the exact size unless zze supplies a backing array.
     */
    public static final Object[] zza = new Object[0];

    public abstract int zza(Object[] dst);

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null by default, which makes toArray allocate instead of copying; a subclass that
     * returns an array here must also override zzc and zzb, since the defaults throw.
     */
    public Object[] zze() {
        return null;
    }

    public int zzb() {
        throw new UnsupportedOperationException();
    }

    public int zzc() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(zza);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // A null array fails here with NullPointerException before size() is consulted.
        array.getClass();
        int size = size();
        int length = array.length;
        if (length < size) {
            Object[] internal = zze();
            if (internal != null) {
                // Copies indexes zzc() inclusive to zzb() exclusive as the caller's array type;
                // for example, bounds 2 and 5 give a three-element array.
                return Arrays.copyOfRange(internal, zzc(), zzb(), array.getClass());
            }
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else if (length > size) {
            // When the array is larger, the slot just past the last element is nulled; for
            // example, size 2 with length 4 nulls index 2.
            array[size] = null;
        }
        // zza writes the elements from index 0; its int result is ignored here.
        zza(array);
        return array;
    }
}
