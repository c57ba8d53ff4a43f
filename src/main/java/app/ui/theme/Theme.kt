package app.ui.theme

import androidx.annotation.DimenRes
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Colour of the asterisk that marks a required field. */
val AsteriskColor = Color(0xFFE53935)

/** Swipe-to-delete background and the text shown on it. */
val DeleteBackgroundColor = Color(0xFFFFEBEE)
val DeletedTextColor = Color(0xFFC62828)

/** Text colour of the app promotion sheet. */
val PromotionTextColor = Color(0xFF424242)

/** App colours that the Material colour scheme has no slot for. */
data class AppColors(
    val background: Color = Color.White,
    val textColor: Color = Color(0xFF212121),
    val badgeColor: Color = Color(0xFFE53935),
)

val LocalAppColors = staticCompositionLocalOf { AppColors() }

val ColorScheme.headerBackground: Color get() = Color(0xFFF5F5F5)
val ColorScheme.iconBackground: Color get() = Color(0xFFE3F2FD)
val ColorScheme.paidStatusColor: Color get() = Color(0xFF2E7D32)
val ColorScheme.unpaidStatusColor: Color get() = Color(0xFFC62828)

/**
 * A text size read from a dimension resource: the resource's size in pixels, turned back into sp
 * with the current density and font scale, so an "sp" dimension gives the same sp.
 */
@Composable
fun textSizeResource(@DimenRes id: Int): TextUnit {
    val density = LocalDensity.current
    val pixels = LocalContext.current.resources.getDimension(id)
    return (pixels / (density.density * density.fontScale)).sp
}
