/*
 * Backs the custom alert's update button, which is wired up in
 * AppticsAppUpdateAlertFragment.onCreateDialog.
 */
package com.zoho.apptics.appupdates

import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * Click listener for the update button: starts the update or opens the store. With update
 * option "3" the dialog is not dismissed.
 */

class UpdateButtonClickListener(private val alertFragment: AppticsAppUpdateAlertFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The click is recorded before the update or store redirect starts, so it is counted even
        // if that step fails.
        AppticsInAppUpdates.trackUpdateStats(
            alertFragment.updateData.updateId,
            AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED
        )
        // Only alertType 2 starts the Play immediate flow; every other value falls back to the
        // store.
        if (alertFragment.updateData.alertType == 2) {
            AppticsInAppUpdates.startImmediateUpdate(alertFragment.requireActivity())
        } else {
            AppticsInAppUpdates.redirectToStore(
                alertFragment.requireActivity(), alertFragment.updateData
            )
        }
        if (alertFragment.updateData.option != "3") {
            alertFragment.dismiss()
            // After dismissing, this also pops the back stack up to and including the entry named
            // "appUpdateAlert".
            with(alertFragment.requireActivity().supportFragmentManager) {
                popBackStack("appUpdateAlert", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }
}
