/*
 * LifecycleEventObserver implementation whose single callback, onStateChanged, throws instead of
 * returning for every lifecycle owner and event it receives.
 */
package com.zoho.handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class LifeCycleHandlerKt$observeAsState$1$observer$1 implements LifecycleEventObserver {
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        throw null;
    }
}
