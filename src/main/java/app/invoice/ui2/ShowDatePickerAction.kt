/*
 * Opens a themed DatePickerDialog each time it is invoked, starting on the date held in
 * selectedDateRef, or on today when that is null or blank. Picks reach onDateSet through a
 * DateUpdateCallback, which both DateSetListener and, when showClearButton is set, a neutral clear
 * button feed. When hasInitialDate is true, days before initialDate are blocked, or days before
 * today if initialDate is null.
 */
package app.invoice.ui2

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import app.settings.ui.DateSetListener
import app.settings.ui.DateUtils
import app.settings.ui.NumberFormatUtil
import app.settings.ui.ClearDateListener
import com.zoho.invoicegenerator.R
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Action to show date picker dialog
 */
internal class ShowDatePickerAction(
    private val context: Context,
    private val selectedDateRef: Ref.ObjectRef<String?>,
    private val dateFormat: String,
    private val showClearButton: Boolean,
    private val hasInitialDate: Boolean,
    private val initialDate: String?,
    private val onDateSet: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val dateUpdateCallback = DateUpdateCallback(onDateSet)

        // Parse current date to set as default
        val currentDateStr = selectedDateRef.element
        // chosenDateStr only sets the lower bound below; it is null when hasInitialDate is false,
        // which leaves the picker with no minimum.
        val chosenDateStr = if (hasInitialDate) {
            if (initialDate != null) initialDate else DateUtils.formatCurrentDate(dateFormat)
        } else {
            null
        }

        val currentDate = DateUtils.getCurrentDateParts()
        var currentDay = currentDate[0]
        var currentMonth = currentDate[1]
        var currentYear = currentDate[2]

        // Parsed parts are read by index as day, month and year, the same order used for
        // getCurrentDateParts.
        if (currentDateStr != null && !currentDateStr.isBlank()) {
            // Parse existing date
            val parsed = DateUtils.parseDateParts(dateFormat, currentDateStr)
            currentDay = parsed[0]
            currentMonth = parsed[1]
            currentYear = parsed[2]
        }

        val datePickerDialog = DatePickerDialog(
            context,
            R.style.DatePickerDialogTheme,
            DateSetListener(dateFormat, dateUpdateCallback),
            currentYear, currentMonth, currentDay
        )

        // Show clear button if enabled
        if (showClearButton) {
            // The clear label is uppercased through NumberFormatUtil's toUpperCaseLocale
            // extension.
            val neutralButtonText = with(NumberFormatUtil) { context.getString(R.string.clear_label).toUpperCaseLocale() }
            datePickerDialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                neutralButtonText,
                ClearDateListener(dateUpdateCallback)
            )
        }

        // Restrict the earliest selectable date
        if (NumberFormatUtil.isNotBlankString(chosenDateStr)) {
            val chosenDateParts = DateUtils.parseDateParts(dateFormat, chosenDateStr!!)
            val day = chosenDateParts[0]
            val month = chosenDateParts[1]
            val year = chosenDateParts[2]

            val calendar = Calendar.getInstance()
            calendar.set(year, month, day)
            // set changes only the date fields, so the bound is the chosen day at the current time
            // of day, less 1000 ms.
            datePickerDialog.datePicker.minDate = calendar.timeInMillis - 1000
        }

        datePickerDialog.show()
    }
}
