/*
 * Holds composable lambdas as values for a promotion screen: a scrollable box around
 * PromotionOptions, a title text, a tick image and a logo image. The last three take a ColumnScope
 * receiver, so they can only run inside a Column, which is what makes align(CenterHorizontally)
 * available to the tick image.
 */
package app.promotion2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zoho.invoicegenerator.R
import scrolling.rememberScrollPosition
import scrolling.scrollWith
import typography.textSizeResource
import ui.StyledText
import ui.showImage

object PromoComposables {
    /**
     * rememberScrollPosition keeps the scroll offset across recompositions; PromotionOptions gets
     * the padding_0dp dimension.
     */
    val screen: @Composable () -> Unit = {
        Box(modifier = Modifier.scrollWith(rememberScrollPosition(), true)) {
            PromotionOptions(dimensionResource(R.dimen.padding_0dp))
        }
    }

    /**
     * Spans full width with centered text, common padding above and below and padding_5dp at each
     * side.
     */
    val promoTitle: @Composable ColumnScope.() -> Unit = {
        StyledText(
            stringResource(R.string.promotion_zoho_invoice),
            Modifier.fillMaxWidth().padding(
                top = dimensionResource(R.dimen.common_layout_padding),
                bottom = dimensionResource(R.dimen.common_layout_padding),
                start = dimensionResource(R.dimen.padding_5dp),
                end = dimensionResource(R.dimen.padding_5dp)
            ),
            TextAlign.Center,
            fontSize = textSizeResource(R.dimen.small_text_size)
        )
    }

    /**
     * Centered horizontally in the enclosing Column, with common padding only above and below.
     */
    val tickIcon: @Composable ColumnScope.() -> Unit = {
        showImage(
            Modifier.align(Alignment.CenterHorizontally)
                .padding(
                    top = dimensionResource(R.dimen.common_layout_padding),
                    bottom = dimensionResource(R.dimen.common_layout_padding)
                ),
            R.drawable.ic_tick
        )
    }

    /**
     * Only the image resource is given, so the other showImage parameters use their defaults.
     */
    val logoIcon: @Composable ColumnScope.() -> Unit = {
        showImage(
            imageRes = R.drawable.ic_zendenix
        )
    }
}
