/*
 * Builds the app's bordered, full-width container on a Material 3 Card, taking colour, shape,
 * elevation and border from parameters with theme-based defaults. The card is clipped to its shape
 * before the click handler is added, so the ripple stays inside the shape's corners.
 */
package app.invoice.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.zoho.invoicegenerator.R

/**
 * The source form of BorderedSurfaceKt.BorderedSurface: a full-width card in color with a thin
 * border, clickable unless elevated is false (then it only shows its content).
 */
@Composable
fun BorderedSurface(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    color: Color = Color.White,
    shape: Shape = MaterialTheme.shapes.medium,
    elevation: Dp = dimensionResource(R.dimen.padding_0dp),
    elevated: Boolean = true,
    border: BorderStroke = BorderStroke(dimensionResource(R.dimen.common_border_width), MaterialTheme.colorScheme.surface),
    content: @Composable () -> Unit
) {
    // fillMaxWidth comes after the caller's modifier, so a caller's padding applies first and the
    // card fills the width that is left, e.g. 16dp of padding keeps it inset on both sides.
    val clipped = modifier.fillMaxWidth(1.0f).clip(shape)
    // With elevated false, onClick is never attached, so the card takes no clicks and shows no
    // ripple.
    Card(
        modifier = if (elevated) clipped.clickable(onClick = onClick) else clipped,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = color),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = border
    ) { content() }
}
