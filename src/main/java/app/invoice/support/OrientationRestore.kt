/*
 * Ends the portrait lock. dispose runs when the effect leaves composition or its keys change, and
 * it writes the saved orientation back to the activity.
 */
package app.invoice.support

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

/**
 * Gives the activity back the orientation it requested before OrientationLockEffect forced
 * portrait.
 */
class OrientationRestore(
    private val activity: Activity,
    private val originalOrientation: Int,
) : DisposableEffectResult {
    override fun dispose() {
        activity.requestedOrientation = originalOrientation
    }
}
