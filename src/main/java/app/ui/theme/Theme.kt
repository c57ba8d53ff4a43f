package app.ui.theme

import androidx.annotation.DimenRes
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's colours in the roles its screens give them: primary is the page (screens, sheets,
 * dialogs, text fields), onPrimary the text on it and onSecondary the quieter text and hints;
 * secondary is the accent (buttons, progress, the cursor) with page-coloured text on it;
 * onBackground the cards, footers and rows; surface the borders and dividers; error the errors.
 * Material's own sheets, dialogs and cards take the page and its text; its menus and bars the card
 * grey, so that they stand out from the page.
 */
val AppColorScheme = lightColorScheme(
    primary = Color.White,
    onPrimary = Color(0xFF1F2328),
    secondary = Color(0xFF1565C0),
    onSecondary = Color(0xFF5F6670),
    background = Color.White,
    onBackground = Color(0xFFF0F2F5),
    surface = Color(0xFFC5CBD3),
    onSurface = Color(0xFF1F2328),
    surfaceVariant = Color(0xFFF0F2F5),
    onSurfaceVariant = Color(0xFF5F6670),
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = Color.White,
    surfaceContainer = Color(0xFFF0F2F5),
    surfaceContainerHigh = Color.White,
    surfaceContainerHighest = Color.White,
    outline = Color(0xFF7A828C),
    error = Color(0xFFC62828),
    onError = Color.White,
)

/** Colour of the asterisk that marks a required field. */
val AsteriskColor = Color(0xFFE53935)

/** Swipe-to-delete background and the text shown on it. */
val DeleteBackgroundColor = Color(0xFFFFEBEE)
val DeletedTextColor = Color(0xFFC62828)

/** Text colour of the app promotion sheet. */
val PromotionTextColor = Color.White

/** App colours that the Material colour scheme has no slot for. */
data class AppColors(
    val background: Color = Color.White,
    val textColor: Color = Color(0xFF212121),
    val badgeColor: Color = Color(0xFFE53935),
)

val LocalAppColors = staticCompositionLocalOf { AppColors() }

/*
 * Material's own controls take primary as their accent, and primary is the page here: these give
 * them the app's accent (secondary) instead. A filled button is FilledButton.
 */

/** Text and outlined buttons: their text in the accent. */
@Composable
fun accentTextButtonColors() = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.secondary)

/** Outlined text fields: the cursor, selection, focused border and label in the accent. */
@Composable
fun accentTextFieldColors() = OutlinedTextFieldDefaults.colors(
    cursorColor = MaterialTheme.colorScheme.secondary,
    selectionColors = TextSelectionColors(MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.secondary.copy(alpha = 0.4f)),
    focusedBorderColor = MaterialTheme.colorScheme.secondary,
    focusedLabelColor = MaterialTheme.colorScheme.secondary
)

/** A check box: ticked, the accent with a page-coloured tick; unticked, the quieter grey. */
@Composable
fun accentCheckboxColors() = CheckboxDefaults.colors(
    checkedColor = MaterialTheme.colorScheme.secondary, uncheckedColor = MaterialTheme.colorScheme.onSecondary, checkmarkColor = MaterialTheme.colorScheme.primary)

/** A switch that is on: a page-coloured thumb on the accent. */
@Composable
fun accentSwitchColors() = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colorScheme.primary, checkedTrackColor = MaterialTheme.colorScheme.secondary)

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
