package utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * Times a composable screen as one analytics screen view under screenName: it starts when the
 * screen enters the composition and is queued when it leaves.
 */
@Composable
fun TrackScreen(screenName: String) {
    DisposableEffect(screenName) {
        val tracker = ZAnalyticsGraph.getScreenTracker()
        val key = tracker.onFragmentStart(screenName)
        onDispose { tracker.onFragmentStop(key) }
    }
}
