/*
 * Bold is set explicitly and overrides titleMedium's own weight. Unlike BodyText, this sets no
 * maxLines or overflow, so long titles wrap.
 */
package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** Title text in the theme's title style, bold. */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    Text(
        text = text, modifier = modifier, color = color, textAlign = textAlign, fontSize = fontSize,
        fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium
    )
}
