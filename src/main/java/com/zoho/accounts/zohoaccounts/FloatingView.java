/*
 * Lifecycle observer whose peek runs on ON_CREATE and hide on ON_DESTROY. peek returns the
 * observer itself when overlay drawing is not allowed and throws NullPointerException when it is;
 * hide always throws NullPointerException.
 */
package com.zoho.accounts.zohoaccounts;

import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class FloatingView implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public FloatingView peek() {
        if (Settings.canDrawOverlays(null)) {
            throw new NullPointerException();
        }
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void hide() {
        throw new NullPointerException();
    }
}
