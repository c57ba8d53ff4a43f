/*
 * Draws the item picker's quantity steppers and its bottom bar. Each stepper remembers one click
 * handler, IncrementQuantity or DecrementQuantity, and hands it to a shared clickable-image
 * helper. The bottom bar reads the view model's picked quantity and hasChanges flag on each
 * composition. It turns a pending change into one run of the animation through a local isPlaying
 * state.
 */
package app.autocomplete

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import app.invoice.ui2.LottieAnimation
import app.invoice.ui2.TextButton
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.showClickableImageGrid
import com.zoho.invoicegenerator.R
import java.math.BigDecimal

/*
 * The item picker's quantity buttons and bottom bar in source form; AddIconButton,
 * RemoveIconButton and AddedItemsContent are their compiled forms, which stay out of the build.
 */

/** Plus icon that raises the quantity text by one and reports the new value. */
@Composable
fun QuantityIncreaseButton(quantityState: MutableState<String>, onQuantityChanged: QueryTextHandler) =
    QuantityButton(R.drawable.ic_plus_icon, remember(quantityState, onQuantityChanged) {
        // Keyed on both arguments, so a new state holder or callback gets a new handler instead of
        // one bound to the old values.
        IncrementQuantity(quantityState, onQuantityChanged)
    })

/** Minus icon that lowers the quantity text by one, not below zero, and reports the new value. */
@Composable
fun QuantityDecreaseButton(quantityState: MutableState<String>, onQuantityChanged: QueryTextHandler) =
    QuantityButton(R.drawable.ic_minus_icon, remember(quantityState, onQuantityChanged) {
        // Keyed the same way as the increase button, so both steppers get new handlers together
        // when the quantity state changes.
        DecrementQuantity(quantityState, onQuantityChanged)
    })

/**
 * Both steppers share this square, shape and zero padding, so they differ only in their drawable.
 */
@Composable
private fun QuantityButton(image: Int, onClick: () -> Unit) = showClickableImageGrid(
    mainModifier = Modifier.size(dimensionResource(R.dimen.padding_15dp)),
    image = image,
    shape = MaterialTheme.shapes.small,
    padding = dimensionResource(R.dimen.padding_0dp),
    onImageClick = onClick,
)

/**
 * Bottom bar of the item picker: the number of picked items with a one-shot bag animation when it
 * changes, and an Add button that hands the selection back to the previous screen.
 */
@Composable
fun AutoCompleteBottomBar(
    windowInsets: WindowInsets,
    viewModel: AutoCompleteViewModel,
    context: Context,
    navController: NavController,
) {
    // The background comes before the inset padding, so its colour reaches under the system bars
    // while the content stays clear of them.
    Box(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .shadow(1.dp)
            .padding(windowInsets.asPaddingValues())
            .fillMaxWidth()
    ) {
        // Passed to LottieAnimation as state; this composable only ever sets it to true.
        val isPlaying = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.common_layout_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The counter takes 60% of the row's width, and the Add button fills whatever width is
            // left.
            Row(
                modifier = Modifier.fillMaxWidth(0.6f).padding(dimensionResource(R.dimen.common_layout_inner_padding)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LottieAnimation(
                    R.raw.bag_animation,
                    modifier = Modifier.size(dimensionResource(R.dimen.padding_30dp)),
                    isPlaying = isPlaying,
                    color = MaterialTheme.colorScheme.onPrimary,
                    iterations = 1
                )
                VerticalSpacer(dimensionResource(R.dimen.padding_2dp))
                // compareTo is used rather than equals because BigDecimal.equals also compares
                // scale: 1.00 is equal to ONE by compareTo but not by equals, and it should still
                // read as singular.
                val quantityText = if (viewModel.quantity.value.compareTo(BigDecimal.ONE) == 0) {
                    stringResource(R.string.item_added)
                } else {
                    stringResource(R.string.items_added)
                }
                // The BigDecimal is printed as it stands, so a quantity of 2.50 shows as "2.50"
                // followed by the plural label.
                LineSpacedText(text = "${viewModel.quantity.value} $quantityText")
            }
            // One change plays the animation once: the flag is consumed here.
            if (viewModel.hasChanges) {
                // The animation sits earlier in the layout, but it reads isPlaying as state, so
                // this later write still reaches it on the next recomposition.
                isPlaying.value = true
                viewModel.hasChanges = false
            }
            // A new AddItemsAction is built on every recomposition from the current context,
            // controller and view model.
            TextButton(
                text = stringResource(R.string.add),
                modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.common_layout_inner_padding)),
                onClick = AddItemsAction(context, navController, viewModel)
            )
        }
    }
}
