/*
 * Small guest-screen helpers: a currency label lookup delegated to FeedbackHelper, and a
 * composable that ties a lifecycle logger to the screen while it is composed.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.settings.ui.FeedbackHelper.getCurrencyName

/**
 * The currency a field shows for its position in R.array.currency (the edition's own when null).
 */
fun getCurrencyDisplayText(context: Context, currencyId: Int?): String = context.getCurrencyName(currencyId)

/**
 * Logs the lifecycle of the screen under its name while it is shown.
 */
@Composable
fun TrackScreenContent(screenName: String) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle and name, so a change to either disposes the old observer effect and
    // starts a new one.
    DisposableEffect(lifecycle, screenName) {
        LifecycleObserverEffect(lifecycle, screenName).invoke(this)
    }
}
