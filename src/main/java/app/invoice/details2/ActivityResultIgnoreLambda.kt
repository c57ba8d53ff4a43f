/*
 * Takes an activity result and does nothing with it.
 */
package app.invoice.details2

import androidx.activity.result.ActivityResult

internal class ActivityResultIgnoreLambda : (ActivityResult) -> Unit {
    override fun invoke(p0: ActivityResult) {
    }
}
