package ui.transaction

import android.content.Context
import app.prefs.getDateFormat
import app.settings.ui.DateUtils

/** The pattern of the saved date format ("MMM dd, yyyy" while none is saved), as the invoice's dates are written in. */
internal fun savedDatePattern(context: Context) = DateUtils.getDateFormatPattern(getDateFormat(context))
