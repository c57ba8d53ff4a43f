package utils

import androidx.compose.runtime.Composable

/** The analytics screen view under the name these screens import it by (app.settings.ui.TrackScreen). */
@Composable
fun TrackScreen(screenName: String) = app.settings.ui.TrackScreen(screenName)
