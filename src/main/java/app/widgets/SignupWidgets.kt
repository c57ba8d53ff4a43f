/*
 * Adapts the sign-up sheet's widget calls to the app/invoice/ui2 components: AppText forwards to
 * LineSpacedText, AppButton to TextButton, and SignupFeatureItem stacks showImage over centred
 * small text.
 */
package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.TextButton
import app.invoice.ui2.showImage
import com.zoho.invoicegenerator.R

/*
 * The sign-up sheet's widgets (app/promotion/SignupBottomSheetKt.kt), under the names the sheet
 * calls them by, on the components of app/invoice/ui2.
 */

@Composable
fun AppText(text: String, modifier: Modifier, textAlign: TextAlign, color: Color, fontSize: TextUnit) =
    LineSpacedText(text = text, modifier = modifier, textAlign = textAlign, color = color, fontSize = fontSize)

/** A filled button whose label is set in [textStyle]. */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier,
    textColor: Color,
    backgroundColor: Color,
    textStyle: TextStyle,
    onClick: () -> Unit
) {
    // TextButton gets no style argument; instead bodyLarge is replaced with textStyle in a nested
    // MaterialTheme, so whatever inside the button reads bodyLarge gets textStyle, while the
    // colour scheme and shapes stay those of the enclosing theme.
    MaterialTheme(typography = MaterialTheme.typography.copy(bodyLarge = textStyle)) {
        TextButton(text = text, modifier = modifier, containerColor = backgroundColor, textColor = textColor, onClick = onClick)
    }
}

/** One feature of the sheet: its picture above its text. */
@Composable
fun SignupFeatureItem(image: Int, text: String, color: Color, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        showImage(image = image)
        // The text sits padding_5dp below the picture, centred within the column's width, in
        // bodySmall with the caller's colour.
        Text(
            text = text,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_5dp)),
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
