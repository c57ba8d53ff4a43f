/*
 * Finds the Activity behind a Context and, inside a composable, starts OrientationLockEffect as a
 * DisposableEffect keyed on Unit, so recomposition never restarts it.
 */
package app.invoice.support

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

object OrientationLock {
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        // Peels ContextWrapper layers recursively until an Activity turns up; any other Context
        // ends in null.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    @Composable
    fun OrientationLockContent() {
        val context = LocalContext.current
        DisposableEffect(Unit, OrientationLockEffect(context))
    }
}
