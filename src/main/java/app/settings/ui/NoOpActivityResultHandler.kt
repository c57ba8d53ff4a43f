/*
 * Activity-result callback that ignores every result it is given.
 */
package app.settings.ui

import androidx.activity.result.ActivityResult

class NoOpActivityResultHandler : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {

    }
}
