/*
 * Builds the custom-layout update alert: the "updateData" parcelable from the arguments supplies
 * every text and the option code, and the buttons hand the fragment to UpdateButtonClickListener,
 * IgnoreClickListener and RemindLaterClickListener. Cancelling with back or an outside touch
 * counts as ignoring the update. onStart then widens the window to 90% of the screen.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.fragment.app.DialogFragment
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.invoicegenerator.R

@Keep
class AppticsAppUpdateAlertFragment : DialogFragment() {

    /**
     * Read lazily on first access, so the arguments must already be set by then; a missing
     * "updateData" entry throws from the !!.
     */
    private val updateDataLazy = lazy {
        requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!!
    }
    val updateData by updateDataLazy

    /**
     * Ignoring is recorded first, then the IGNORE_CLICKED stat is sent with the update's id.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.ignoreUpdate()
        AppticsInAppUpdates.trackUpdateStats(
            updateData.updateId,
            AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val popupTheme = AppticsModule.getActiveCount()
        // A zero from getActiveCount() falls back to the library popup style; any other value is
        // used directly as the style resource.
        val theme = if (popupTheme == 0)
            R.style.AppticsInAppUpdatePopupTheme
        else
            popupTheme
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // If the Material dialog classes are absent at runtime, the AppCompat builder with the
        // same theme is used instead.
        val builder = try {
            MaterialAlertDialogBuilder(requireContext(), theme)
        } catch (e: NoClassDefFoundError) {
            DebugLogger.logMessage("AppticsAppUpdate")
            AlertDialog.Builder(requireContext(), theme)
        }
        // The layout is inflated with the same theme as the dialog, so its text views match the
        // dialog styling.
        val inflater = LayoutInflater.from(ContextThemeWrapper(requireContext(), theme))
        val view = inflater.inflate(R.layout.version_alert, null, false)
        val updateButton = view.findViewById<TextView>(R.id.update)!!
        updateButton.text = updateData.updateNowText
        val ignoreButton = view.findViewById<TextView>(R.id.ignore)!!
        ignoreButton.text = updateData.neverAgainText
        val remindMeLaterButton = view.findViewById<TextView>(R.id.remind_later)!!
        remindMeLaterButton.text = updateData.remindMeLaterText
        val title = view.findViewById<TextView>(R.id.version_alert_title)!!
        title.text = updateData.featureTitle
        val info = view.findViewById<TextView>(R.id.version_alert_desc)!!
        info.text = updateData.features

        // Option "2" leaves the update and remind-later buttons; option "3" leaves only the update
        // button; any other value shows all three.
        when (updateData.option) {
            "2" -> ignoreButton.visibility =
                View.GONE

            "3" -> {
                ignoreButton.visibility = View.GONE
                remindMeLaterButton.visibility = View.GONE
            } // hide both
        }

        updateButton.setOnClickListener(UpdateButtonClickListener(this))
        ignoreButton.setOnClickListener(IgnoreClickListener(this))
        remindMeLaterButton.setOnClickListener(RemindLaterClickListener(this))
        builder.setView(view)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        if (dialog?.window != null) {
            val displayMetrics = resources.displayMetrics
            val paddingPercent = 0.9
            // For example, a 1080 px wide screen gives a 972 px dialog; the height wraps the
            // content.
            val dialogWidth = (displayMetrics.widthPixels * paddingPercent).toInt()
            dialog?.window?.setLayout(
                dialogWidth,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
