/*
 * Supplies the banner's title text and its optional back arrow. Both render from their arguments
 * alone and hold no state.
 */
package app.invoice.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/* The title and back arrow of ScreenComponents.Banner, which the first commit lacks. */

/** The banner's title; a collapsed banner keeps it to one line. */
@Composable
fun BannerTitle(title: String, collapsed: Boolean) {
    // Int.MAX_VALUE lifts the line limit when the banner is expanded, so in practice the ellipsis
    // applies to the collapsed one-line title.
    Text(
        text = title,
        maxLines = if (collapsed) 1 else Int.MAX_VALUE,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.titleLarge
    )
}

/** The banner's back arrow, shown only on a collapsible banner. */
@Composable
fun BannerNavigationIcon(onDismiss: () -> Unit, collapsible: Boolean) {
    // A non-collapsible banner composes nothing here and leaves the slot empty.
    if (collapsible) {
        ScreenComponents.BackButton(onBackClick = onDismiss)
    }
}
