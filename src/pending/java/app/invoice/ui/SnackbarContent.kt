/*
 * Passes the snackbar data, together with a new OpenAppSettingsAction for the given launcher, to
 * showSnackBar.
 */
package app.invoice.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.k_2
import app.invoice.ui2.showSnackBar
import app.ui.anim.k6_2

class SnackbarContent(val context: Context, val launcher: c.j_2<Intent, ActivityResult>) : (k6_2, k_2, Int) -> Unit {
    override fun invoke(snackBarData: k6_2, composer: k_2, intValue: Int) {
        var flags = intValue
        if ((intValue and 14) == 0) flags = flags or (if (composer.M(snackBarData)) 4 else 2)
        // Unless changed already held bits in 14, M(snackBarData) adds 4 or 2. x() replaces
        // showSnackBar only when flags and 91 equals 18 and t() is true.
        if ((flags and 91) != 18 || !composer.t()) {
            showSnackBar(snackBarData, OpenAppSettingsAction(context, launcher), composer, flags and 14)
        }
        else {
            composer.x()
        }
    }
}
