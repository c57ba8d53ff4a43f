/*
 * Implements the body of a DisposableEffect as a function object: it looks up the Activity from
 * the captured Context, switches it to portrait and returns a disposable result.
 */
package app.invoice.support

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Side effect: locks portrait on entry; the returned result keeps the original orientation.
 */
class OrientationLockEffect(
    private val context: Context
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Without an Activity nothing is changed and NoOpDisposable is returned.
        val activity = OrientationLock.findActivity(context)
            ?: return NoOpDisposable()
        // Read before the portrait request so OrientationRestore receives the prior value.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return OrientationRestore(activity, originalOrientation)
    }
}
