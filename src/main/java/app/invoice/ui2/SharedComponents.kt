/*
 * Small shared text and layout pieces for the package's forms: a spacer, link and button texts, a
 * read-only text and a wrapper that puts a label above a field. Text styles come from labelLarge
 * or from LineSpacedText, and colours default to theme roles, so callers only pass what differs.
 */
package app.invoice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.zoho.invoicegenerator.R

/*
 * Small shared pieces that the components of this package call and the first commit lacks,
 * written from their call sites.
 */

/** A horizontal gap between two items of a row. */
@Composable
fun HorizontalSpacer(width: Dp = dimensionResource(R.dimen.common_spacer_padding)) {
    // The default width comes from the common spacer dimension, so a call with no width keeps the
    // gaps the same across rows.
    Spacer(modifier = Modifier.width(width))
}

/** A tappable text, such as the Cancel next to a field label. */
@Composable
fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit
) {
    // One line with an ellipsis, so a long link never wraps or pushes its neighbours; the whole
    // text is the tap target.
    Text(
        text = text,
        modifier = modifier.clickable { onClick() },
        color = color,
        fontSize = fontSize,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.labelLarge
    )
}

/** The one-line label of a button. */
@Composable
fun ButtonText(text: String, color: Color, modifier: Modifier = Modifier, fontWeight: FontWeight? = null) {
    // No click handling of its own; a null fontWeight keeps the weight that labelLarge sets.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.labelLarge
    )
}

/** A read-only text of a label row, cut to one line when singleLine is set. */
@Composable
fun CustomTextView(text: String, modifier: Modifier = Modifier, singleLine: Boolean = false) {
    // Int.MAX_VALUE means no line limit, so with singleLine false the text wraps freely.
    LineSpacedText(text = text, modifier = modifier, maxLines = if (singleLine) 1 else Int.MAX_VALUE)
}

/**
 * A label above its field. A disabled or read-only field gets a faded label, so it reads as not
 * editable.
 */
@Composable
fun LabeledField(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        // The label is onSecondary, and a field that is disabled or read-only gets it at half
        // alpha, e.g. enabled true with readOnly true still fades it.
        val color = MaterialTheme.colorScheme.onSecondary
        LineSpacedText(
            text = label,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding)),
            color = if (enabled && !readOnly) color else color.copy(alpha = 0.5f),
            fontSize = MaterialTheme.typography.bodySmall.fontSize,
            maxLines = 1
        )
        content()
    }
}
