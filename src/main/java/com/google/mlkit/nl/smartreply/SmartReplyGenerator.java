/*
 * Declares the client contract: the client can be closed, observed as a lifecycle component and
 * reported as an optional module.
 */
package com.google.mlkit.nl.smartreply;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface SmartReplyGenerator extends Closeable, LifecycleObserver, OptionalModuleApi {
    /**
     * The ON_DESTROY annotation lets a lifecycle owner that registers the client close it when the
     * owner is destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
