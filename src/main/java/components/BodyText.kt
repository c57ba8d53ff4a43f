/*
 * A thin wrapper over Text. Explicit arguments override bodyMedium's fields, while an Unspecified
 * fontSize or a null textAlign keep the style's own values.
 */
package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Body text in the theme's body style. */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    // The ellipsis only appears when the caller lowers maxLines; with the default Int.MAX_VALUE
    // the text wraps freely.
    Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize, textAlign = textAlign,
        maxLines = maxLines, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium
    )
}
