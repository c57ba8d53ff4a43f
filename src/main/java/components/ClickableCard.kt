/*
 * Surface supplies the click, the ripple and clipping to the shape, and enabled = false turns
 * clicks off. The inner Box fills the card, so the content is centred in whatever size the
 * caller's modifier sets.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** A card that runs onClick when tapped, its content centred. */
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color,
    shape: Shape,
    enabled: Boolean = true,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    // Colour, shape and border go straight to Surface; a null border draws no outline.
    Surface(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, color = color, border = border) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
    }
}
