/*
 * Draws the bar that reports how many items were added and lets the user confirm the selection. It
 * shows a one-shot bag animation and a singular or plural count label on the left. An Add button
 * on the right runs AddItemsAction with the held context, NavController and view model. The
 * animation is triggered by the view model's hasChanges flag, which this composable resets after
 * reading it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.autocomplete

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.TextButton
import app.invoice.ui2.LottieAnimation
import app.invoice.ui2.VerticalSpacer
import com.zoho.invoicegenerator.R
import java.math.BigDecimal

class AddedItemsContent(
    val paddingValues: PaddingValues,
    val viewModel: AutoCompleteViewModel,
    val context: Context,
    val navController: NavController
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        val colorScheme = MaterialTheme.colorScheme
        // aligned within the enclosing Box
        val modifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }
            .background(color = colorScheme.background)
            .shadow(1.dp)
            .padding(paddingValues)
            .fillMaxWidth()
        Box(
            modifier = modifier
        ) {
            // Remembered inside the Box, so it starts false and survives recomposition. It is only
            // flipped to true by the hasChanges check below.
            val isPlaying = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.common_layout_padding)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The count area takes 60% of the row width. The Add button fills whatever width
                // is left.
                Row(
                    modifier = Modifier.fillMaxWidth(0.6f)
                        .padding(
                            dimensionResource(R.dimen.common_layout_inner_padding)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Plays one iteration each time isPlaying becomes true, tinted with onPrimary.
                    LottieAnimation(
                        R.raw.bag_animation,
                        modifier = Modifier.size(dimensionResource(R.dimen.padding_30dp)),
                        isPlaying = isPlaying,
                        color = MaterialTheme.colorScheme.onPrimary,
                        iterations = 1
                    )
                    VerticalSpacer(paddingValue = dimensionResource(R.dimen.padding_2dp))
                    // Uses compareTo instead of equals because BigDecimal equals also compares
                    // scale. With compareTo, a quantity of 1.00 still picks the singular label,
                    // while 2 or 0 pick the plural one.
                    val quantityText = if (viewModel.quantity.value.compareTo(BigDecimal.ONE) == 0) {
                        stringResource(R.string.item_added)
                    } else {
                        stringResource(R.string.items_added)
                    }
                    Row {
                        // The number is printed with BigDecimal.toString, so a quantity of 1.50
                        // shows as "1.50" followed by the label.
                        LineSpacedText(
                            text = "${viewModel.quantity.value} $quantityText"
                        )
                    }
                }
                // Consumes the flag as soon as it is seen. Each change to the view model then
                // starts the animation once, rather than on every later recomposition.
                if (viewModel.hasChanges) {
                    isPlaying.value = true
                    viewModel.hasChanges = false
                }
                // A new AddItemsAction is created on each composition, reading the view model's
                // current values only when clicked.
                TextButton(
                    text = stringResource(R.string.add),
                    modifier = Modifier.fillMaxWidth()
                        .padding(dimensionResource(R.dimen.common_layout_inner_padding)),
                    onClick = AddItemsAction(context, navController, viewModel)
                )
            }
        }
    }

}
