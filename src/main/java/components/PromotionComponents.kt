/*
 * Thin wrappers over Text, Image, Spacer and the app's TextButton. Every text defaults to
 * onPrimary and takes its size from the caller; an Unspecified size means the theme's default.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.invoice.ui2.TextButton
import app.ui.theme.textSizeResource
import com.zoho.invoicegenerator.R

/*
 * The promotion page's components, which the tree names here and holds nowhere else: texts in the
 * page's type sizes, images, a square gap, the back row and the page's button.
 */

@Composable
fun PoppinsText(modifier: Modifier = Modifier, text: String, textSize: TextUnit = TextUnit.Unspecified) {
    // Normal weight and no alignment; modifier is passed through unchanged.
    Text(text, modifier, color = MaterialTheme.colorScheme.onPrimary, fontSize = textSize)
}

@Composable
fun PoppinsLabelText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    textSize: TextUnit = TextUnit.Unspecified
) {
    Text(text, modifier, color = MaterialTheme.colorScheme.onPrimary, fontSize = textSize, fontWeight = FontWeight.SemiBold, textAlign = textAlign)
}

@Composable
fun PoppinsTitleText(
    text: String,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    textAlign: TextAlign = TextAlign.Start,
    textSize: TextUnit = textSizeResource(R.dimen.large_text_size)
) {
    // The text always fills the row's width, which is what lets textAlign take effect. The default
    // size is the large_text_size dimension.
    Text(text, Modifier.fillMaxWidth(), color = color, fontSize = textSize, fontWeight = FontWeight.Bold, textAlign = textAlign)
}

@Composable
fun PoppinsButton(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.secondary, onClick: () -> Unit) {
    // The colours are the reverse of the texts: a secondary fill with primary-coloured text by
    // default.
    TextButton(text, modifier, containerColor = color, textColor = MaterialTheme.colorScheme.primary, onClick = onClick)
}

@Composable
fun DrawableImage(drawable: Int, modifier: Modifier = Modifier) {
    // It has no content description, so accessibility services skip it.
    Image(painterResource(drawable), null, modifier)
}

@Composable
fun ClickableImage(drawable: Int, onClickListener: () -> Unit) {
    // The whole image is the tap target, and it has no description for accessibility services.
    Image(painterResource(drawable), null, Modifier.clickable(onClick = onClickListener))
}

/** A square gap of size. */
@Composable
fun SizedBox(size: Dp) {
    // The Spacer is sized in both directions, so it adds the same gap whether it sits in a Row or
    // a Column.
    Spacer(Modifier.size(size))
}

/** The page's top row: a back icon that runs onClickListener. */
@Composable
fun TopBar(onClickListener: () -> Unit, drawable: Int) {
    // Bottom padding from common_layout_padding separates the icon from the content below it; the
    // icon sits at the start of the row.
    Row(Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.common_layout_padding))) {
        ClickableImage(drawable, onClickListener)
    }
}
