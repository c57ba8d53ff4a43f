/*
 * Handles clicks on the native dialog's positive button once onResume has installed it. It opens
 * the store, records UPDATE_CLICKED and closes the dialog directly.
 */
package com.zoho.apptics.appupdates

import android.view.View
import androidx.appcompat.app.AlertDialog

class NativeDialogButtonClickListener(
    private val fragment: AppticsNativeAlertFragment, private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppticsInAppUpdates.redirectToStore(fragment.requireActivity(), fragment.updateData)
        AppticsInAppUpdates.trackUpdateStats(
            fragment.updateData.updateId,
            AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED
        )
        // Option "3" leaves the dialog open, so the prompt stays until the update happens.
        if (fragment.updateData.option != "3") {
            dialog.dismiss()
        }
    }

}
