/*
 * Formats the date chosen in a DatePickerDialog with the given pattern, or "MM/dd/yyyy" when the
 * pattern is empty, and passes the resulting string to the callback.
 */
package app.settings.ui

import android.app.DatePickerDialog
import android.text.TextUtils
import android.widget.DatePicker
import app.invoice.ui2.DateUpdateCallback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class DateSetListener(
    val format: String,
    val callback: DateUpdateCallback,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        p0: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        val formatPattern =
            when (TextUtils.isEmpty(format)) {
                true -> "MM/dd/yyyy"
                false -> format
            }

        val formatter: DateFormat = SimpleDateFormat(formatPattern, Locale.getDefault())
        val calendar = Calendar.getInstance() as GregorianCalendar
        // DatePicker and Calendar both count months from zero, so month is passed unchanged; the
        // time of day stays at the current time.
        calendar.set(year, month, dayOfMonth)
        callback.invoke(formatter.format(calendar.time))
    }
}
