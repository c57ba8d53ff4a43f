package app.invoice.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A tappable surface with a border around its content (the source form of BorderedSurfaceKt's
 * compiled composable).
 */
@Composable
fun BorderedSurface(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    color: Color = MaterialTheme.colorScheme.primary,
    shape: Shape = MaterialTheme.shapes.large,
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    Surface(
        onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, color = color,
        shadowElevation = elevation, border = border, content = content
    )
}
