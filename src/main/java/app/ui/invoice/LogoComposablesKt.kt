/*
 * Builds three small layout helpers for the invoice screens: a header row, a two-button row and a
 * labeled input column. LogoHeader places a left group of two DrawableIcon calls around a text,
 * plus a trailing DrawableIcon, at opposite ends of a full-width row. ButtonRow lets callers
 * supply both buttons as slots and hands each one a sizing Modifier, so the row controls widths
 * and the gap between them. LabeledTextField stacks a LabelText over caller-supplied input
 * content.
 */
package app.ui.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.zoho.invoicegenerator.R
import app.invoice.ui2.LineSpacedText as AppText
import app.invoice.ui2.showImage as DrawableIcon
import app.invoice.ui2.BulletText as LabelText
import app.invoice.ui2.VerticalSpacer

@Composable
internal fun LogoHeader(modifier: Modifier) {
    // fillMaxWidth with SpaceBetween pushes the inner group to the start edge and the arrow
    // drawable to the end edge, and vertical centering lines up children of different heights.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row {
            // The two padding calls stack: the common inner padding goes on both sides first, then
            // padding_7dp at the start and padding_5dp at the end are added inside it.
            DrawableIcon(
                Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.common_layout_inner_padding))
                    .padding(
                        start = dimensionResource(id = R.dimen.padding_7dp),
                        end = dimensionResource(id = R.dimen.padding_5dp)
                    ),
                R.drawable.ic_org_icon
            )

            AppText(stringResource(R.string.add_your_logo_text))

            DrawableIcon(
                Modifier.padding(horizontal = dimensionResource(id = R.dimen.common_layout_inner_padding)),
                R.drawable.ic_new_glitters
            )
        }

        DrawableIcon(
            Modifier.padding(horizontal = dimensionResource(id = R.dimen.common_layout_inner_padding)),
            R.drawable.ic_arrow_right
        )
    }
}

@Composable
internal fun ButtonRow(
    positiveButton: @Composable (Modifier) -> Unit,
    negativeButton: @Composable (Modifier) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {

        // In a Row each child is measured against the width still left, so 0.5f takes half the row
        // and the negative button's 1f takes the rest; with a 400dp row each slot gets 200dp, and
        // the two 10dp paddings form a 20dp gap.
        positiveButton(
            Modifier
                .fillMaxWidth(0.5f)
                .padding(end = dimensionResource(id = R.dimen.padding_10dp))
        )


        negativeButton(
            Modifier
                .fillMaxWidth(1f)
                .padding(start = dimensionResource(id = R.dimen.padding_10dp))
        )
    }
}

/**
 * supportiveText is a dimension resource id, read only as the bottom padding under the label.
 */
@Composable
internal fun LabeledTextField(
    modifier: Modifier = Modifier,
    labelText: String,
    isRequired: Boolean = false,
    supportiveText: Int = R.dimen.common_layout_inner_padding,
    placeholderText: String = "",
    onValueChange: (String) -> Unit = {},
    isValuePresent: Boolean = true,
    inputField: @Composable () -> Unit
) {

    Column(
        modifier = modifier
    ) {
        // Label
        LabelText(
            labelText,
            Modifier.padding(bottom = dimensionResource(id = supportiveText)),
            isRequired
        )

        // Input field
        inputField()
    }

    // The spacer is emitted after the Column, so it lands in the caller's layout rather than
    // between label and input; NumberPrefixSection passes false to suppress it.
    if (isValuePresent) {
        VerticalSpacer()
    }
}
