/*
 * Read-only collection base. add, addAll, remove, removeAll, retainAll and clear throw
 * UnsupportedOperationException. Streams and spliterators are built on the j$ backport types and
 * converted to the java.util ones. toArray either copies a range straight from a backing array the
 * subclass exposes, or sizes or reuses the caller's array and has copyIntoArray fill it.
 */
package com.google.android.gms.internal.mlkit_smart_reply_bundled;

import j$.lang.Iterable$_CC;
import j$.util.Collection;
import j$.util.Collection$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Objects;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract class FixedSizeCollection extends AbstractCollection implements Collection, Serializable {
    /**
     * toArray() passes this array in. For an empty collection, size equals length 0, so this same
     * shared instance is returned.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    public Stream parallelStream() {
        return Stream$Wrapper.convert(parallelStreamCompat());
    }

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public boolean removeIf(Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, predicate);
    }

    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliteratorCompat());
    }

    public Stream stream() {
        return Stream$Wrapper.convert(streamCompat());
    }

    public final Object[] toArray(Object[] objArr) {
        Objects.requireNonNull(objArr);
        int size = size();
        int length = objArr.length;
        // Example: a caller array of length 2, size 5 and no backing array. The array is cut to
        // length 0 and then grown to 5, so none of the caller's elements remain before
        // copyIntoArray writes all five.
        if (length < size) {
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                return Arrays.copyOfRange(backingArray, getFromIndex(), getToIndex(), objArr.getClass());
            }
            // New array of the same component type
            if (length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (length > size) {
            // Following the Collection.toArray contract, the slot just past the last element is
            // set to null. With length 10 and size 3, slot 3 becomes null.
            objArr[size] = null;
        }
        copyIntoArray(objArr);
        return objArr;
    }

    /**
     * This is reached only from toArray when getBackingArray returns non-null. A subclass that
     * exposes a backing array must therefore override both index methods.
     */
    public int getToIndex() {
        throw new UnsupportedOperationException();
    }

    public int getFromIndex() {
        throw new UnsupportedOperationException();
    }

    public Object[] getBackingArray() {
        return null;
    }

    public j$.util.stream.Stream parallelStreamCompat() {
        return Collection$_CC.$default$parallelStream(this);
    }

    /**
     * 1296 = 16 + 256 + 1024.
     */
    public final j$.util.Spliterator spliteratorCompat() {
        // ORDERED | NONNULL | IMMUTABLE
        return Spliterators.spliterator(this, 1296);
    }

    public j$.util.stream.Stream streamCompat() {
        return Collection$_CC.$default$stream(this);
    }

    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public Object[] toArray(IntFunction intFunction) {
        return Collection$_CC.$default$toArray(this, intFunction);
    }

    /**
     * toArray calls this with an array of at least size() slots and ignores the int it returns.
     */
    public abstract int copyIntoArray(Object[] objArr);
}
