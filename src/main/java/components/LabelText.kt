/*
 * Works like BodyText but uses labelLarge, with onSecondary as the default colour. A mandatory
 * label gets an asterisk with no space, so "Email" becomes "Email*".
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

/** Label text in the theme's label style; a mandatory label ends with an asterisk. */
@Composable
fun LabelText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSecondary,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    isMandatory: Boolean = false
) {
    // The asterisk is part of the string, so it shares the label's colour and size and is cut off
    // by the same ellipsis.
    Text(
        text = if (isMandatory) "$text*" else text, modifier = modifier, color = color, fontSize = fontSize,
        textAlign = textAlign, maxLines = maxLines, overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.labelLarge
    )
}
