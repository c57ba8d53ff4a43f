/*
 * Supplies Compose building blocks for invoice screens: details rows, dividers, spacers, label and
 * amount rows, a dashed border, an item summary and a labelled field that is either editable or
 * read-only. AddDetailsRow and NameCard place three children with ConstraintLayout and hand their
 * constraints to the ConstrainScope function objects, each taking the reference of the child
 * before it, so the children chain from start to end. Both rows resolve their display text first
 * and pass it to DetailsCard, which stacks the name above the value. No state is kept here; every
 * result is derived from the parameters and resources.
 */
@file:JvmName("InvoiceCardsKt")

package app.invoice.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider as MaterialHorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.invoicegenerator.R
import androidx.compose.ui.res.dimensionResource as dimens
import app.company.details.ItemDetailsScreenData
import app.settings.ui.isNotBlankString as isFirebaseValid
import app.ui.theme.textSizeResource as textSize
import app.invoice.ui2.LineSpacedText as AppText
import app.invoice.ui2.LineSpacedText as ValueText
import app.invoice.ui2.showImage as CustomIcon
import app.invoice.ui2.EditableLabelField as CustomBasicTextField
import app.invoice.ui2.circleBg as roundedBackground

/**
 * Builds a three-slot row of a text badge, a details card and an arrow, whose width fractions
 * 0.12, 0.76 and 0.12 add up to the whole row.
 */
@Composable
fun AddDetailsRow(
    name: String,
    value: String,
    enable: Boolean = true,
    modifier: Modifier = Modifier
) {
        ConstraintLayout(
            modifier = modifier.fillMaxWidth().padding(dimens(R.dimen.common_layout_inner_padding))
        ) {
            // Despite its name, closeIcon holds the text badge; detailText is later constrained to
            // its end and arrowIcon to detailText's end, so the refs must keep this pairing.
            val (closeIcon, detailText, arrowIcon) = createRefs()

            // The badge shows FirebaseUtil.getFirebaseString(name) in upper case on a rounded
            // primary-coloured background, while DetailsCard below receives the unconverted name.
            AppText(
                text = FirebaseUtil.getFirebaseString(name).uppercase(),
                modifier = Modifier
                    .padding(
                        start = dimens(R.dimen.button_image_padding),
                        end = dimens(R.dimen.button_image_padding)
                    )
                    .constrainAs(closeIcon, ConstrainCenter)
                    .fillMaxWidth(0.12f)
                    .roundedBackground(MaterialTheme.colorScheme.primary, 50f),
                textAlign = TextAlign.Center
            )

            // Without a value the hint is only shown while the row is enabled
            val displayText = if (value.isFirebaseValid()) {
                value
            } else {
                // Returning null rather than an empty string makes DetailsCard leave out the value
                // line entirely.
                if (enable) stringResource(
                    id = R.string.add_other_details_hint
                ) else null
            }

            // remember keyed on closeIcon keeps one ConstrainAfterEntry instance across
            // recompositions until the reference changes, instead of building a new one on every
            // pass.
            DetailsCard(
                name = name,
                value = displayText,
                modifier = Modifier
                    .padding(
                        start = dimens(R.dimen.card_sub_layout_padding),
                        end = dimens(R.dimen.card_sub_layout_padding)
                    )
                    .constrainAs(detailText, remember(closeIcon) { ConstrainAfterEntry(closeIcon) })
                    .fillMaxWidth(0.76f)
            )

            // Linking both start and end puts the arrow between the card's end and the parent's
            // end, centred vertically.
            CustomIcon(
                modifier = Modifier
                    .padding(start = dimens(R.dimen.card_sub_layout_padding))
                    .constrainAs(arrowIcon, remember(detailText) { ConstrainAfterEntryBottom(detailText) })
                    .fillMaxWidth(0.12f),
                image = R.drawable.ic_arrow_right
            )
        }

    
}

/**
 * Shows the name at the top-start corner and, only when value is non-null, a second line directly
 * below it aligned to the same start edge.
 */
@Composable
fun DetailsCard(name: String, value: String?, modifier: Modifier) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
    ) {

        val (
            nameText,
            valueText,
        ) = this.createRefs()
        AppText(
            text = name,
            modifier = Modifier
                .constrainAs(nameText)
                {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )
        if (value != null) {
            AppText(
                text = value,
                modifier = Modifier
                    .constrainAs(valueText)
                    {
                        top.linkTo(nameText.bottom)
                        start.linkTo(parent.start)
                    }
            )
        }
    }

}

/**
 * Horizontal divider whose extent comes entirely from the caller's modifier, with a thickness from
 * the padding_1dp resource and the surface colour by default.
 */
@Composable
@JvmName("Divider")
fun Divider(
    modifier: Modifier,
    thickness: Dp = dimens(R.dimen.padding_1dp),
    color: Color = MaterialTheme.colorScheme.surface
) {
    MaterialHorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}


/**
 * Spans the full width and leaves the thickness at the Material default.
 */
@Composable
@JvmName("HorizontalDivider")
fun HorizontalDivider(
    color: Color = MaterialTheme.colorScheme.surface
) {
    MaterialHorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = color
    )
}

/**
 * A divider indented at the start by common_layout_padding, with nothing set for its width.
 */
@Composable
fun SectionGap() {
    Divider(
        modifier = Modifier
            .padding(start = dimens(R.dimen.common_layout_padding))
    )
}

@Composable
@JvmName("VerticalSpacer")
fun VerticalSpacer(height: Dp = dimens(R.dimen.common_spacer_padding)) {
    // padding applies height on all four sides of an empty Spacer, so the gap is twice the
    // argument in each direction; a height of h leaves a 2h-tall gap.
    Spacer(modifier = Modifier.padding(height))
}


/**
 * The label is drawn in color, while the value keeps LineSpacedText's default colour.
 */
@Composable
fun LabelValueRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {},
    currency: String = "",
    color: Color = MaterialTheme.colorScheme.onSecondary
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The label takes half the row's width, and fillMaxWidth on the value then fills whatever
        // width is left, where it is right-aligned.
        AppText(
            modifier = Modifier
                .fillMaxWidth(0.5f),
            text = label,
            fontSize = textSize(R.dimen.large_text_size),
            color = color,
        )
        AppText(
            modifier = Modifier
                .fillMaxWidth(),
            text = value,
            fontSize = textSize(R.dimen.large_text_size),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * The vertical line is inset by lineHeight at both ends, so in a parent of height H it is H minus
 * 2 × lineHeight long.
 */
@Composable
@JvmName("LineSeparator")
fun LineSeparator(
    color: Color = MaterialTheme.colorScheme.surface,
    lineHeight: Dp,
) {
    VerticalDivider(
        modifier = Modifier
            .padding(
                top = lineHeight,
                bottom = lineHeight
            )
            .width(
                dimens(R.dimen.padding_1dp)
            ),
        color = color
    )
}

/**
 * Same three-slot layout as AddDetailsRow but led by an organisation icon, and a value that fails
 * the check is always replaced by the add_your_name text, so the value line is always shown.
 */
@Composable
fun NameCard(name: String, value: String) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().padding(dimens(R.dimen.common_layout_inner_padding))
    ) {
        val (orgIcon, detailText, arrowIcon) = createRefs()

        CustomIcon(
            modifier = Modifier
                .padding(end = dimens(R.dimen.button_image_padding))
                .constrainAs(orgIcon, ConstrainCenterOnly)
                .fillMaxWidth(0.12f),
            image = R.drawable.ic_org_icon
        )

        val displayName = if (value.isFirebaseValid()) {
            value
        } else {
            stringResource(id = R.string.add_your_name)
        }

        DetailsCard(
            name = name,
            value = displayName,
            modifier = Modifier
                .padding(
                    start = dimens(R.dimen.card_sub_layout_padding),
                    end = dimens(R.dimen.card_sub_layout_padding)
                )
                .constrainAs(detailText, remember(orgIcon) { ConstrainNameAfterEntry(orgIcon) })
                .fillMaxWidth(0.76f)
        )

        CustomIcon(
            modifier = Modifier
                .padding(start = dimens(R.dimen.card_sub_layout_padding))
                .constrainAs(arrowIcon, remember(detailText) { ConstrainNameAfterEntryBottom(detailText) })
                .fillMaxWidth(0.12f),
            image = R.drawable.ic_arrow_right
        )
    }

}

/**
 * Forwards to the Material SnackbarHost, drawing each message with a plain Snackbar unless another
 * composable is supplied.
 */
@Composable
fun SnackBarHost(
    snackBarHostState: SnackbarHostState,
    snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
) {
    SnackbarHost(
        hostState = snackBarHostState,
        snackbar = snackbar
    )
}

@Composable
@JvmName("DashedBorder")
fun DashedBorder(
    color: Color = MaterialTheme.colorScheme.onSurface,
    strokeWidth: Dp = 2.dp
) {
    val intervals = 10f
    // The array gives 10 px dashes and 10 px gaps, and the phase of 10 starts the 20 px pattern
    // halfway, at a gap.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(intervals, intervals), 10f
    )

    // The canvas spans the full width with a height from common_border_width, and the rounded
    // rectangle is stroked around that whole area.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimens(R.dimen.common_border_width))
    ) {
        drawRoundRect(
            color = color, style = Stroke(
                width = strokeWidth.value,
                pathEffect = pathEffect
            ), cornerRadius = CornerRadius(4.dp.toPx())
        )
    }
}

/**
 * Shows the item name, or an empty string when it is null, then a small gap and a line joining
 * quantity and price with " * ", such as "2 * 15" for a quantity value of 2 and a price of 15.
 */
@Composable
fun ItemRow(item: ItemDetailsScreenData, modifier: Modifier) {
    Column(
        modifier
            .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceAround
    ) {
        AppText(
            text = item.itemName.orEmpty(),
            fontSize = textSize(R.dimen.extra_large_text_size),
            letterSpacing = (-0.02).em
        )

        VerticalSpacer(height = dimens(R.dimen.padding_3dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppText(
                text = "${item.itemQuantity.value} * ${item.itemPrice}",
                color = MaterialTheme.colorScheme.onSecondary
            )
        }
    }
}

/**
 * enable picks the branch: when true an EditableLabelField reports edits through onValueChange and
 * shows hint, and when false a CustomTextView shows labelText using bottomMargin and isSingleLine,
 * so each parameter only matters in its own branch.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    labelText: String,
    bottomMargin: Int = R.dimen.common_layout_inner_padding,
    isSingleLine: Boolean = false,
    enable: Boolean = false,
    onValueChange: (String) -> Unit = {},
    hint: String = "",
    isTextFieldManager: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        if (enable) {
            CustomBasicTextField(
                modifier = Modifier
                    .padding(bottom = dimens(R.dimen.common_layout_inner_padding)),
                text = labelText,
                onTextChanged = onValueChange,
                hint = hint,
            )
        } else {
            // bottomMargin is a dimension resource ID, resolved to a size here through
            // dimensionResource.
            CustomTextView(
                labelText,
                Modifier
                    .padding(bottom = dimens(bottomMargin)),
                isSingleLine
            )
        }
        // The supplied content is always placed below the label in both branches.
        isTextFieldManager()
    }
}

/**
 * Like LabelValueRow, but with a background, inner padding, larger text and the amount shown with
 * its currency symbol.
 */
@Composable
fun CurrencyRow(
    label: String,
    value: String,
    currencySymbol: String,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {},
    currency: String = "",
    color: Color = MaterialTheme.colorScheme.onSecondary
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.onBackground
            )
            .padding(dimens(R.dimen.padding_15dp)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        AppText(
            modifier = Modifier
                .fillMaxWidth(0.5f),
            text = label,
            fontSize = textSize(R.dimen.extra_large_text_size),
            color = color,
        )
        // The symbol is joined to the value with no separator, so "$" and "12.50" give "$12.50".
        val valueWithCurrency = "$currencySymbol$value"
        ValueText(
            modifier = Modifier
                .fillMaxWidth(),
            text = valueWithCurrency,
            fontSize = textSize(R.dimen.extra_large_text_size),
            textAlign = TextAlign.End
        )
    }
}
