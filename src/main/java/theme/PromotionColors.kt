/*
 * Opaque ARGB constants defined at top level, used directly and not drawn from the theme.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The promotion page's colours: its headline's and the lines between its feature rows. */
val PrimaryColor = Color(0xFF1565C0)
val PromotionDividerColor = Color(0xFFE0E0E0)
