/*
 * Wraps atomic field updaters for a future-like object's listener stack, waiter stack, waiter
 * links and value. The getAndSet methods swap in a TOMBSTONE and return the previous head, so the
 * whole list is detached at once and any later swap gets the marker back. The compareAndSet
 * methods return false when the field no longer holds the expected value, meaning another thread
 * changed it first.
 */
package com.google.android.gms.internal.mlkit_genai_image_description;

public abstract class AtomicHelper {
    public Listener2 getAndSetListeners(ListenerOwner listenerOwner) {
        Listener2 listener2 = Listener2.TOMBSTONE;
        return (Listener2) FieldUpdaters.LISTENERS.getAndSet(listenerOwner, listener2);
    }

    public Waiter getAndSetWaiters(ListenerOwner listenerOwner) {
        Waiter waiter = Waiter.TOMBSTONE;
        return (Waiter) FieldUpdaters.WAITERS.getAndSet(listenerOwner, waiter);
    }

    /**
     * lazySet is an ordered store without a full fence, so other threads may not see it until a
     * later volatile write or compare-and-set publishes it.
     */
    public void setWaiterNext(Waiter waiter, Waiter waiter2) {
        FieldUpdaters.WAITER_NEXT.lazySet(waiter, waiter2);
    }

    public void setWaiterThread(Waiter waiter, Thread thread) {
        FieldUpdaters.WAITER_THREAD.lazySet(waiter, thread);
    }

    public boolean compareAndSetListeners(ListenerOwner listenerOwner, Listener2 listener2, Listener2 listener22) {
        return UnsafeFieldUpdater.compareAndSet(FieldUpdaters.LISTENERS, listenerOwner, listener2, listener22);
    }

    public boolean compareAndSetValue(FutureState futureState, Object obj, Object obj2) {
        return UnsafeFieldUpdater.compareAndSet(FieldUpdaters.VALUE, futureState, obj, obj2);
    }

    public boolean compareAndSetWaiters(FutureState futureState, Waiter waiter, Waiter waiter2) {
        return UnsafeFieldUpdater.compareAndSet(FieldUpdaters.WAITERS, futureState, waiter, waiter2);
    }
}
