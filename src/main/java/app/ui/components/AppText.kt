/*
 * Shows text in the theme's bodyLarge style, with onPrimary as the default colour.
 */
package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** Text in the theme's body style. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // A color or fontSize passed in overrides bodyLarge; a null textAlign and an Unspecified size
    // let the style's own values apply.
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, fontSize = fontSize, style = MaterialTheme.typography.bodyLarge)
}
