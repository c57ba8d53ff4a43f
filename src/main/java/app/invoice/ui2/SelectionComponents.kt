/*
 * Builds a toggle-style selector and a labelled row that uses it. SelectionRadio keeps no state:
 * its track color and thumb position both animate from the selected flag it is given, and taps are
 * only reported through onClick. CheckboxRow sends taps on the whole row and on the toggle to the
 * same onCheckChanged, so the caller owns the checked value and must flip it.
 */
package app.invoice.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import com.zoho.invoicegenerator.R
import androidx.compose.material3.MaterialTheme
import app.invoice.ui2.VerticalSpacer as AppSpacer

@Composable
fun SelectionRadio(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val view = LocalView.current
    // Selected tracks use the theme's secondary color, and unselected ones use a fixed light grey.
    val color = if (selected) {
        MaterialTheme.colorScheme.secondary
    } else {
        Color(0xFFDCDCE0)
    }

    // Animating the color, rather than switching it at once, fades the track whenever selected
    // flips.
    val trackColor: Color by animateColorAsState(color)

    // Animates to 1 when selected and to -1 otherwise, and is used below as the thumb's horizontal
    // bias, not as an alpha.
    val iconAlpha: Float by animateFloatAsState(
        targetValue = if (selected) 1.0f else -1f
    )

    // Clip comes before background, so the track is painted as a rounded pill. Indication is null,
    // so taps show no ripple, and the 5dp padding insets the thumb from the track edge.
    Column(
        modifier = modifier
            .size(
                dimensionResource(id = R.dimen.padding_40dp),
                dimensionResource(id = R.dimen.zf_size_25dp),
            )
            .clip(CircleShape)
            .background(trackColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() },
            )
            .padding(dimensionResource(id = R.dimen.zf_size_5dp)),
        // the thumb slides from the start (-1) to the end (1) of the track
        horizontalAlignment = BiasAlignment.Horizontal(iconAlpha),
    ) {
        // The thumb is a 14dp circle in the theme's onBackground color.
        Box(
            modifier = Modifier
                .size(
                    dimensionResource(id = R.dimen.padding_14dp),
                    dimensionResource(id = R.dimen.padding_14dp),
                )
                .background(MaterialTheme.colorScheme.onBackground, CircleShape)
        )
    }
}

/**
 * The parameter named modifier holds padding for the row content, not a Modifier.
 */
@Composable
fun CheckboxRow(
    isChecked: Boolean,
    title: String,
    modifier: PaddingValues = PaddingValues(
        horizontal = dimensionResource(id = R.dimen.common_layout_padding),
        vertical = dimensionResource(id = R.dimen.common_layout_inner_padding)
    ),
    description: String? = null,
    onCheckChanged: () -> Unit,
) {
    // Clickable comes before padding, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .clickable { onCheckChanged() }
            .fillMaxWidth()
            .padding(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all remaining width, which pushes the toggle to the end
        // of the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            DisplayText(title)
            // When description is null, neither the small spacer nor the second text is emitted.
            description?.let {
                AppSpacer(dimensionResource(id = R.dimen.padding_3dp))
                CustomSpacedText(text = it)
            }
        }
        AppSpacer()
        SelectionRadio(
            selected = isChecked,
            onClick = onCheckChanged,
        )
    }
}
