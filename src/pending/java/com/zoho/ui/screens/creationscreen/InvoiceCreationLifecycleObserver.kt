/*
 * Drives the invoice creation screen from lifecycle events: create sets the shared loading flag
 * and starts a background loader, start passes the activity to ActivityUtils, and pause clears
 * CreationScreenState.isActive.
 */
package com.zoho.ui.screens.creationscreen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import tasks.BackgroundTasks
import com.zoho.activities.BaseActivity
import com.zoho.activities.MainNavigationActivity
import com.zoho.util.ActivityUtils

internal class InvoiceCreationLifecycleObserver(
    private val hostContext: Context,
    private val isLoading: MutableState<Boolean>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Set before the launch so the flag is already true while the loader runs.
                isLoading.value = true
                // The host must be a BaseActivity here, and a MainNavigationActivity on start;
                // otherwise these casts throw ClassCastException.
                val activity = hostContext as BaseActivity
                // Starts the screen's data loading for the hosting activity.
                BackgroundTasks.launch(InvoiceCreationDataLoader(activity, null))
            }

            Lifecycle.Event.ON_START -> ActivityUtils.onStart(hostContext as MainNavigationActivity)
            Lifecycle.Event.ON_PAUSE -> CreationScreenState.isActive = false
            else -> {
            }
        }
    }
}
