/*
 * Draws a drawable resource as a tappable icon button.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** A drawable icon in its own colours that runs onClick when tapped. */
@Composable
fun ClickableIcon(modifier: Modifier = Modifier, iconRes: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // Color.Unspecified skips tinting, so a multi-colour drawable keeps its colours; a null
        // description gives screen readers nothing to announce.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = Color.Unspecified)
    }
}
