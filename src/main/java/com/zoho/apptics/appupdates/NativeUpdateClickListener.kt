/*
 * Handles the native dialog's positive button as first set in onCreateDialog. It redirects to the
 * store, records UPDATE_CLICKED and, unless the option is "3", dismisses through the fragment.
 */
package com.zoho.apptics.appupdates

import android.content.DialogInterface

class NativeUpdateClickListener(private val fragment: AppticsNativeAlertFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppticsInAppUpdates.redirectToStore(fragment.requireActivity(), fragment.updateData)
        AppticsInAppUpdates.trackUpdateStats(
            fragment.updateData.updateId,
            AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED
        )
        if (fragment.updateData.option != "3") {
            fragment.dismiss()
        }
    }
}
