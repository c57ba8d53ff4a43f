/*
 * Wraps Material 3 Text in composables that each start from one typography style, set end ellipsis
 * on every direct Text call, and let callers override colour, size, spacing, alignment and line
 * limits. A null fontSize falls back to the base style's size. Several are built from the others:
 * WeightedIconText and DescriptionWithIcon pair LineSpacedText with showImage, and LargeText is
 * LineSpacedText at a fixed large size. TextWithActions lays out BulletText beside LinkText
 * actions, and BorderedSelectableItem puts a WeightedIconText inside a bordered, clickable box. No
 * state is held, so each output comes only from the parameters and the current MaterialTheme.
 */
package app.invoice.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.zoho.invoicegenerator.R
import app.ui.theme.AsteriskColor
import androidx.compose.ui.graphics.ColorFilter as IconTint
import app.ui.theme.textSizeResource as textUnitResource

/**
 * Always renders one line. When fontSize is null the size comes from labelLarge, not from the
 * style passed in, so a caller passing another style without fontSize still gets labelLarge's
 * size.
 */
@Composable
@JvmName("DisplayText")
fun DisplayText(text: String, color: Color = MaterialTheme.colorScheme.onPrimary, modifier: Modifier = Modifier, fontSize: TextUnit? = null, style: TextStyle = MaterialTheme.typography.labelLarge) {
    Text(text = text, modifier = modifier, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style.copy(fontSize = fontSize ?: MaterialTheme.typography.labelLarge.fontSize))
}


/**
 * The base style is titleMedium. maxLines defaults to Int.MAX_VALUE, so the ellipsis appears only
 * when the caller sets a smaller limit.
 */
@Composable
@JvmName("StyledText")
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    fontSize: TextUnit? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = fontSize ?: MaterialTheme.typography.titleMedium.fontSize
        )
    )
}


/**
 * The colour is fixed to onSecondary, with no parameter to change it. The line height is always
 * the custom_line_spacing_17sp dimension, converted to a text unit by textUnitResource.
 */
@Composable
@JvmName("CustomSpacedText")
fun CustomSpacedText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = MaterialTheme.typography.bodySmall.fontSize,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSecondary,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodySmall.copy(
            fontSize = fontSize,
            lineHeight = textUnitResource(R.dimen.custom_line_spacing_17sp)
        )
    )
}



/**
 * fontSize has no default, so every caller must pass it; null is allowed and then bodyMedium's
 * size is used. fontStyle is set both on Text and inside the style with the same value, while
 * letterSpacing and lineHeight reach the text only through the style.
 */
@Composable
@JvmName("FontWeightText")
fun FontWeightText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    fontSize: TextUnit?,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = MaterialTheme.typography.bodyMedium.lineHeight,
    fontStyle: FontStyle? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontStyle = fontStyle,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodyMedium.copy(
            fontSize = fontSize ?: MaterialTheme.typography.bodyMedium.fontSize,
            fontWeight = MaterialTheme.typography.bodyMedium.fontWeight,
            fontStyle = fontStyle,
            letterSpacing = letterSpacing,
            lineHeight = lineHeight
        )
    )
}


/**
 * A null fontSize falls back to bodyLarge's size even when another style is passed. The line
 * height always comes from common_text_line_spacing, replacing whatever lineHeight the given style
 * had.
 */
@Composable
@JvmName("LineSpacedText")
fun LineSpacedText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    fontSize: TextUnit? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = MaterialTheme.typography.bodyLarge
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style.copy(
            fontSize = fontSize ?: MaterialTheme.typography.bodyLarge.fontSize,
            letterSpacing = letterSpacing,
            lineHeight = textUnitResource(R.dimen.common_text_line_spacing)
        )
    )
}


@Composable
fun WeightedIconText(
    text: String,
    modifier: Modifier = Modifier,
    iconRes: Int?,
    tint: IconTint? = null,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    padding: PaddingValues = PaddingValues(dimensionResource(R.dimen.padding_11dp)),
    maxLines: Int
) {
    // The padding goes on the row; the modifier goes on the weighted text.
    Row(modifier = Modifier.padding(padding), verticalAlignment = Alignment.CenterVertically) {
        // In a Row, weighted children are measured after unweighted ones, so the text gets the
        // width left once the icon is placed. A long label therefore ellipsizes instead of pushing
        // the icon off the row.
        LineSpacedText(
            text = text,
            modifier = modifier.weight(1f),
            color = color,
            maxLines = maxLines
        )

        // A null iconRes draws no icon, and the text then takes the whole row width.
        iconRes?.let {
            showImage(image = it, colorFilter = tint)
        }
    }
}


/**
 * Defaults to centred text on displayLarge.
 */
@Composable
@JvmName("AlignedText")
fun AlignedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.displayLarge.copy(
            fontSize = fontSize ?: MaterialTheme.typography.displayLarge.fontSize,
            letterSpacing = letterSpacing
        )
    )
}

/**
 * Stacks the icon above the description, both centred horizontally, with a padding_10dp gap above
 * the text.
 */
@Composable
fun DescriptionWithIcon(
    iconRes: Int,
    descriptionText: String,
    color: Color,
    modifier: Modifier
) {

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {

        showImage(image = iconRes)

        LineSpacedText(
            text = descriptionText,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_10dp)),
            color = color
        )
    }
}


/**
 * bold only decides whether the coloured asterisk is added and leaves the font weight untouched.
 * The text is single-line, onSecondary, at small_text_size.
 */
@Composable
fun BulletText(
    text: String,
    modifier: Modifier = Modifier,
    bold: Boolean = false
) {

    // Appends a coloured asterisk after the text.
    val annotatedText = if (bold) {
        buildAnnotatedString {
            append(text)
            withStyle(SpanStyle(color = AsteriskColor)) {
                append("*")
            }
        }
    } else {
        // When bold is false the text is plain, with no spans.
        AnnotatedString(text)
    }

    Text(
        text = annotatedText,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontSize = textUnitResource(R.dimen.small_text_size)
        )
    )
}

/**
 * SpaceBetween places the bullet text at the start of the row and the actions at the end.
 * showCancel has an effect only while showLabel is true.
 */
@Composable
fun TextWithActions(
    text: String,
    modifier: Modifier = Modifier,
    showAction: Boolean,
    showLabel: Boolean,
    showCancel: Boolean,
    label: String,
    labelColor: Color,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {

    Row(
        modifier = modifier
            .padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // showAction maps to bold, so a row with showAction set shows the asterisk.
        BulletText(
            text = text,
            bold = showAction
        )

        if (showLabel) {

            Row(verticalAlignment = Alignment.Top) {

                // Tapping the label calls onLongClick, while the Cancel link below calls onClick.
                LinkText(
                    text = label,
                    color = labelColor,
                    fontSize = textUnitResource(R.dimen.small_text_size),
                    onClick = onLongClick
                )

                if (showCancel) {

                    HorizontalSpacer(dimensionResource(R.dimen.padding_5dp))

                    LinkText(
                        text = stringResource(R.string.cancel),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = textUnitResource(R.dimen.small_text_size),
                        onClick = onClick
                    )
                }
            }
        }
    }
}

/**
 * fontSize is always passed, so the style's own size never applies. The text renders at
 * extra_large_text_size and keeps LineSpacedText's defaults for colour and line limit.
 */
@Composable
fun LargeText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle = MaterialTheme.typography.bodyLarge
) {
    LineSpacedText(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        fontSize = textUnitResource(R.dimen.extra_large_text_size),
        style = style
    )
}







@Composable
fun BorderedSelectableItem(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    label: String,
    iconRes: Int?,
    onClick: () -> Unit
) {
    // Modifier order matters here. The border sits outside the clip, and the clip comes before
    // clickable so the press ripple stays inside the medium rounded shape. When enabled is false,
    // the box ignores taps.
    Box(
        modifier = modifier
            .border(
                width = dimensionResource(R.dimen.common_border_width),
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium
            )
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable(enabled = enabled) { onClick() }
    ) {
        // Uses WeightedIconText's default padding_11dp padding and no tint, and limits the label
        // to one line.
        WeightedIconText(
            text = label,
            iconRes = iconRes,
            maxLines = 1
        )
    }
}
