/*
 * Brackets a screen view with the tracker: the key from onFragmentStart is handed back to
 * onFragmentStop, and a new screenName stops the old view before starting the next.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * Reports a screen view to the analytics screen tracker: the view starts when the screen enters
 * the composition and ends when it leaves it.
 */
@Composable
fun TrackScreen(screenName: String) {
    DisposableEffect(screenName) {
        val tracker = ZAnalyticsGraph.getScreenTracker()
        val key = tracker.onFragmentStart(screenName)
        onDispose { tracker.onFragmentStop(key) }
    }
}
