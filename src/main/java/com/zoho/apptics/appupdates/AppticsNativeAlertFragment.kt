/*
 * Shows the same update data in a stock AlertDialog using the positive, negative and neutral
 * buttons. The option code decides which buttons exist and whether the dialog can be cancelled.
 * onResume swaps in its own handler for the positive button after the dialog has been shown.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the update alert as a native alert dialog.
 */
@Keep
class AppticsNativeAlertFragment : DialogFragment() {
    private val updateDataLazy = lazy {
        requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!!
    }

    val updateData by updateDataLazy

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.ignoreUpdate()
        AppticsInAppUpdates.trackUpdateStats(
            updateData.updateId,
            AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = try {
            // Theme 0 lets the builder pick its default theme; without the Material classes the
            // plain AppCompat builder is used.
            MaterialAlertDialogBuilder(requireActivity(), 0)
        } catch (e: NoClassDefFoundError) {
            AlertDialog.Builder(requireActivity())
        }
        builder.setTitle(updateData.featureTitle)
            .setMessage(updateData.features)
            .setPositiveButton(
                updateData.updateNowText,
                NativeUpdateClickListener(this)
            )
        // Option "1" adds remind-later and never-again, and option "2" adds only remind-later. Any
        // other value, such as "3", keeps just the update button.
        when (updateData.option) {
            "2" -> builder.setNegativeButton(
                updateData.remindMeLaterText,
                NativeRemindLaterClickListener(this)
            )

            "1" -> builder.setNegativeButton(
                updateData.remindMeLaterText,
                NativeRemindLaterClickListener(this)
            ).setNeutralButton(
                updateData.neverAgainText,
                NativeIgnoreClickListener(this)
            )
        }
        // With options "2" and "3" the dialog cannot be cancelled, so onCancel and its ignore stat
        // are only reachable for other options.
        if (updateData.option == "3" || updateData.option == "2")
            isCancelable = false
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        (dialog as AlertDialog?)?.run {
            // Setting the button's own listener replaces the dialog's built-in handling, which
            // would otherwise close the dialog after each click. With option "3" this keeps the
            // dialog open. The button is null until the dialog has been shown.
            val button = getButton(DialogInterface.BUTTON_POSITIVE)
            if (button != null) {
                button.setOnClickListener(NativeDialogButtonClickListener(this@AppticsNativeAlertFragment, this))
            }
        }
    }
}
