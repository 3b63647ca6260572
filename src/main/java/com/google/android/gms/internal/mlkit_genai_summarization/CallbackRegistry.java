/*
 * Holds a list of Runnable callbacks under a lock and runs them all once when complete() is
 * called. Completion marks the registry completed, snapshots the list into an immutable copy and
 * clears it while holding the lock, then runs the snapshot outside the lock in insertion order.
 * removeCallback takes a callback out of the pending list and throws StartupException(0) only when
 * the callback is absent and completion has not happened yet.
 */
package com.google.android.gms.internal.mlkit_genai_summarization;

import androidx.startup.StartupException;

import com.google.android.gms.internal.mlkit_genai_image_description.CompletionTask;
import com.google.android.gms.internal.mlkit_genai_image_description.ImmutableList;
import com.google.android.gms.internal.mlkit_genai_image_description.ListFactory;
import com.google.android.gms.internal.mlkit_genai_image_description.Lists;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRegistry {
    // Selects which list implementation complete() uses.
    public final byte classId;
    /**
     * Guards callbacks and completed; both complete() paths and both removeCallback overloads
     * synchronize on it.
     */
    public final Object lock;
    public final ArrayList callbacks;
    /**
     * Set before the snapshot is taken and never reset, so after complete() removing a callback
     * that already ran does not throw.
     */
    public boolean completed;

    public CallbackRegistry(byte classId) {
        this.classId = classId;
        switch (classId) {
            case 1:
        this.lock = new Object();
        this.callbacks = new ArrayList();
                return;
            default:
        this.lock = new Object();
        this.callbacks = new ArrayList();
        return;
        }
    }

    /**
     * Path for classId 0: the callbacks run after the synchronized block, so other threads calling
     * removeCallback are not held up while callbacks execute.
     */
    private final void completeCallbacks() {
        List callbacks;
        synchronized (this.lock) {
            this.completed = true;
            ArrayList callbacks2 = this.callbacks;
            callbacks = ImmutableLists.copyOf(callbacks2);
            callbacks2.clear();
        }
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((Runnable) callbacks.get(i)).run();
        }
    }

    public final void complete() {
        switch (this.classId) {
            case 0:
                completeCallbacks();
                return;
            default:
        ImmutableList fromArray;
        synchronized (this.lock) {
            this.completed = true;
            ArrayList list = this.callbacks;
            ListFactory listFactory = Lists.INSTANCE;
            Object[] array = list.toArray();
            int length = array.length;
            for (int i = 0; i < length; i++) {
                // A null entry raises NullPointerException naming its position, for example "at
                // index 1" for the second element, before the list is cleared.
                if (array[i] == null) {
                    throw new NullPointerException("at index " + i);
                }
            }
            fromArray = Lists.fromArray(length, array);
            list.clear();
        }
        int size = fromArray.size;
        for (int i2 = 0; i2 < size; i2++) {
            ((Runnable) fromArray.get(i2)).run();
        }
        return;
        }
    }

    /**
     * Removal uses the list's equals-based remove; with three pending callbacks and one removed,
     * complete() later runs only the other two.
     */
    public static void removeCallback(CallbackRegistry callbackRegistry, Callback callback) {
        synchronized (callbackRegistry.lock) {
            if (!callbackRegistry.callbacks.remove(callback) && !callbackRegistry.completed) {
                throw new StartupException(0);
            }
        }
    }

    public static void removeCallback(CallbackRegistry callbackRegistry, CompletionTask completionTask) {
        synchronized (callbackRegistry.lock) {
            if (!callbackRegistry.callbacks.remove(completionTask) && !callbackRegistry.completed) {
                throw new StartupException(0);
            }
        }
    }
}
