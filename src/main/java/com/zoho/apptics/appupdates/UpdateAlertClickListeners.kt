/*
 * Click handlers for both alert styles record the user's choice with AppticsInAppUpdates and then
 * report the click under the alert's update id; the fragment-based handlers also close their
 * alert. InstallStateListener waits for Play to finish a flexible download before handing over.
 */
package com.zoho.apptics.appupdates

import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/*
 * The buttons of the update alerts besides "update": "ignore" records that the user ignored this
 * version, "remind me later" holds the alert back for the reminder days.
 */

/** "Never again" in [AppticsAppUpdateAlertFragment]. */
class IgnoreClickListener(private val alertFragment: AppticsAppUpdateAlertFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Recording comes first, then the stats, then dismissal; every listener here keeps that
        // order.
        AppticsInAppUpdates.ignoreUpdate()
        AppticsInAppUpdates.trackUpdateStats(alertFragment.updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
        alertFragment.dismissAlert()
    }
}

/** "Remind me later" in [AppticsAppUpdateAlertFragment]. */
class RemindLaterClickListener(private val alertFragment: AppticsAppUpdateAlertFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppticsInAppUpdates.recordRemindMeLater()
        AppticsInAppUpdates.trackUpdateStats(alertFragment.updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
        alertFragment.dismissAlert()
    }
}

private fun AppticsAppUpdateAlertFragment.dismissAlert() {
    // Dismisses the dialog, then pops the back stack entry named "appUpdateAlert" and every entry
    // above it, because POP_BACK_STACK_INCLUSIVE includes the named entry itself.
    dismiss()
    requireActivity().supportFragmentManager.popBackStack("appUpdateAlert", FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/** "Remind me later" in [AppticsNativeAlertFragment]. */
class NativeRemindLaterClickListener(private val fragment: AppticsNativeAlertFragment) : DialogInterface.OnClickListener {
    /**
     * Unlike the fragment listeners, the native ones do not dismiss anything themselves.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppticsInAppUpdates.recordRemindMeLater()
        AppticsInAppUpdates.trackUpdateStats(fragment.updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
    }
}

/** "Never again" in [AppticsNativeAlertFragment]. */
class NativeIgnoreClickListener(private val fragment: AppticsNativeAlertFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppticsInAppUpdates.ignoreUpdate()
        AppticsInAppUpdates.trackUpdateStats(fragment.updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
    }
}

/** "Update now" in the alert for a version the server no longer supports: opens the store. */
class UpdateNowClickListener(private val updateData: AppticsAppUpdateAlertData) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        var context = (dialog as? android.app.Dialog)?.context
        // Unwraps ContextWrapper layers until it reaches an activity; a dialog context that wraps
        // the activity once is unwrapped in one step. If no FragmentActivity is found, the store
        // is not opened, but the click is still tracked.
        while (context is ContextWrapper && context !is FragmentActivity) context = context.baseContext
        (context as? FragmentActivity)?.let { AppticsInAppUpdates.redirectToStore(it, updateData) }
        AppticsInAppUpdates.trackUpdateStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED)
    }
}

/** Completes a flexible update once Play has downloaded it. */
class InstallStateListener : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // Every other install status is ignored; only a finished download moves on to the next
        // step.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            AppticsInAppUpdates.onFlexibleUpdateDownloaded()
        }
    }
}
