/*
 * Converts date strings between SimpleDateFormat patterns, splits dates into day, month and year
 * integers, and compares date strings. Each method builds its own formatter on every call. A parse
 * failure is caught and sent to CrashReporter only when AppDelegate reports the permission as
 * granted, and the method then returns a fallback: the input unchanged, zeros or false.
 * formatCurrentDate depends on getCurrentDateParts returning day, zero-based month and year, in
 * that order.
 */
package app.settings.ui

import android.text.TextUtils
import app.ui.base.CrashReporter
import com.zoho.AppDelegate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

object DateUtils {

    fun convertDateFormat(
        value: String,
        existingFormat: String,
        desiredFormat: String
    ): String {
        // Parsing uses the device locale but output uses Locale.US, so text month names are read
        // in the user's language and written in English. For example, "12/03/2022" with
        // "dd/MM/yyyy" and "MMM dd, yyyy" gives "Mar 12, 2022".
        val dateFormat: DateFormat = SimpleDateFormat(existingFormat, Locale.getDefault())
        val expectedDateFormat: DateFormat = SimpleDateFormat(desiredFormat, Locale.US)
        // The result starts as the input, so an empty value, a null parse or a thrown error all
        // return the original string unchanged.
        var convertedDate = value
        if (!TextUtils.isEmpty(value)) {
            try {
                val date = dateFormat.parse(value)
                if (date != null) convertedDate = expectedDateFormat.format(date)
            } catch (e: Exception) {
                if (AppDelegate.getInstance().isPermissionGranted) CrashReporter.e(e)
                logDebug(e.message.toString())
            }
        }
        return convertedDate
    }

    /**
     * Works like convertDateFormat with the target fixed to yyyy-MM-dd. For example, "Mar 12,
     * 2022" in "MMM dd, yyyy" becomes "2022-03-12" when the device locale reads English month
     * names.
     */
    fun convertToIsoDate(value: String, currentFormat: String): String {
        val dateFormat: DateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
        val expectedDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var convertedDate = value
        if (!TextUtils.isEmpty(value)) {
            try {
                val date = dateFormat.parse(value)
                if (date != null) convertedDate = expectedDateFormat.format(date)
            } catch (e: Exception) {
                if (AppDelegate.getInstance().isPermissionGranted) CrashReporter.e(e)
                logDebug(e.message.toString())
            }
        }
        return convertedDate
    }

    @Suppress("UNCHECKED_CAST")
    fun getCurrentDateParts(): List<Int> {
        val date = arrayOfNulls<Int>(3)
        val cal = Calendar.getInstance()
        // Index 0 is the day of month, 1 is the zero-based Calendar month (January is 0) and 2 is
        // the year. Callers read the parts by these positions.
        date[0] = cal.get(Calendar.DAY_OF_MONTH)
        date[1] = cal[Calendar.MONTH]
        date[2] = cal[Calendar.YEAR]
        // All three slots are filled above, so the cast from a list of nullable Ints holds.
        return date.asList() as List<Int>
    }

    fun parseDateParts(presentFormat: String?, customizedDate: String): List<Int> {
        val dateFormat = SimpleDateFormat(presentFormat, Locale.getDefault())
        // These zeros are returned only when parsing throws.
        var date = listOf(
            0, 0, 0
        )
        try {
            val parsedDate = dateFormat.parse(customizedDate)
            val calendar = Calendar.getInstance()
            // If parse yields null, the calendar keeps the current time, so today's parts are
            // returned instead of zeros.
            if (parsedDate != null) {
                calendar.time = parsedDate
            }
            date = listOf(
                calendar[Calendar.DAY_OF_MONTH], calendar[Calendar.MONTH],
                calendar[Calendar.YEAR]
            )
        } catch (e: Exception) {
            if(AppDelegate.getInstance().isPermissionGranted) CrashReporter.e(e)
            logDebug(e.message!!)
        }
        return date
    }

    fun formatCurrentDate(format: String): String {
        val currentDateParts = getCurrentDateParts()
        val day = currentDateParts[0]
        val month = currentDateParts[1]
        val year = currentDateParts[2]
        val pattern =
            if (TextUtils.isEmpty(format)) "MM/dd/yyyy" else format
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val date = (Calendar.getInstance() as GregorianCalendar)
        // set takes the zero-based month from getCurrentDateParts unchanged and keeps the current
        // time of day, so the result is always today rendered in the pattern.
        date.set(year, month, day)
        return dateFormat.format(date.time)
    }

    /**
     * Cuts a stored format label at its bracketed sample. For example, "MMM dd, yyyy [Mar 12,
     * 2022]" yields "MMM dd, yyyy". A null input uses that same label, and input rejected by
     * NumberFormatUtil.isNotBlankString returns MMM dd, yyyy directly.
     */
    fun getDateFormatPattern(dateFormat: String?): String {
        val datePattern: String
        var dFormat = dateFormat
        if (dFormat == null) {
            dFormat = "MMM dd, yyyy [Mar 12, 2022]"
        }
        if (NumberFormatUtil.isNotBlankString(dFormat)) {
            datePattern = dFormat.substring(0, dFormat.indexOf('['))
        } else {
            datePattern = "MMM dd, yyyy"
        }

        // Removes the space left before the bracket, along with any other leading or trailing
        // characters at or below a space.
        return datePattern.trim { it <= ' ' }
    }

    /**
     * The check is strictly before, so equal dates give false. Missing dates, unparseable input
     * and a null first parse also give false.
     */
    fun isBeforeDate(format: String, date1: String?, date2: String?): Boolean {
        if (!(NumberFormatUtil.isNotBlankString(date1) && NumberFormatUtil.isNotBlankString(date2))) {
            return false
        }
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        try {
            val convertedDate1 = simpleDateFormat.parse(date1!!)
            val convertedDate2 = simpleDateFormat.parse(date2!!)
            return convertedDate1?.before(convertedDate2) ?: false
        } catch (e: Exception) {
            if(AppDelegate.getInstance().isPermissionGranted) CrashReporter.e(e)
        }
        return false
    }

    /**
     * Both dates are always parsed as yyyy-MM-dd. For example, "2022-03-12" against itself gives
     * true, and against "2022-03-13" gives false. Failures are reported but never logged with
     * logDebug.
     */
    fun isOnOrAfterDate(date1: String?, secondDate: String): Boolean {
        if (!(NumberFormatUtil.isNotBlankString(date1) && NumberFormatUtil.isNotBlankString(secondDate))) {
            return false
        }
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val convertedDate1 = simpleDateFormat.parse(date1)
            val convertedDate2 = simpleDateFormat.parse(secondDate)
            return convertedDate1?.equals(convertedDate2) == true || convertedDate1?.after(convertedDate2) == true
        } catch (e: Exception) {
            if(AppDelegate.getInstance().isPermissionGranted) CrashReporter.e(e)
        }
        return false
    }
}
