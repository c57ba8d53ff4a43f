/*
 * Handles lifecycle events for the screen that owns it and assumes the given Context is the
 * hosting activity. ON_CREATE casts the context to BaseActivity and passes launchActivityWork to
 * b3_2.a as a block. ON_START casts it to MainNavigationActivity and reports the start to
 * NavigationActivityUtils.
 */
package com.zoho.invoicelite.feature.invoice.create

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import b0.b3_2

import com.zoho.activities.BaseActivity
import com.zoho.activities.MainNavigationActivity
import com.zoho.util.NavigationActivityUtils

internal class HandleLifeCycleRelatedEventsObserver(private val context: Context) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // This cast throws ClassCastException if the context is not a BaseActivity, for
                // example an application context.
                val activity = context as BaseActivity
                b3_2.a {
                    activity.launchActivityWork()
                }
            }

            Lifecycle.Event.ON_START -> {
                // This needs the narrower MainNavigationActivity type, so a plain BaseActivity
                // passes ON_CREATE but fails here.
                NavigationActivityUtils.onActivityStarted(context as MainNavigationActivity)
            }

            // The remaining events are listed with empty bodies, so they are ignored.
            Lifecycle.Event.ON_RESUME -> {}
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            Lifecycle.Event.ON_ANY -> {}
        }
    }
}
