package app.settings.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.zoho.AppDelegate
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * Tracks the screen with Apptics while it is shown (when the user allowed analytics): it is
 * attached on entering the composition and detached on leaving it.
 */
@Composable
fun TrackScreen(screenName: String) {
    DisposableEffect(screenName) {
        val isTracked = AppDelegate.getInstance().isPermissionGranted
        if (isTracked) ZAnalyticsGraph.getScreenTracker().onActivityStart(screenName)
        onDispose {
            if (isTracked) ZAnalyticsGraph.getScreenTracker().onActivityStop(screenName)
        }
    }
}

/** Whether the soft keyboard is open. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardVisibility(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)
