/*
 * A dialog button listener that ignores the dialog and the button index and always hands the
 * callback an empty date.
 */
package app.settings.ui

import android.content.DialogInterface
import app.invoice.ui2.DateUpdateCallback

/* Missing from the first commit: the date picker's Clear button, which reports an empty date. */
class ClearDateListener(val callback: DateUpdateCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.invoke("")
    }
}
