/*
 * Draws the background behind a swipeable row while it is being dragged. It reads the dismiss
 * direction from dismissState, colours the area with the delete background unless the row is
 * highlighted, and shows either a delete icon on the side the swipe reveals or a centred deleted
 * label once isItemRemoved, set by swipeDismissDelayCoroutine, is true.
 */
package app.transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.ui.components.DisplayText
import app.ui.components.showImage
import com.zoho.invoicegenerator.R

class SwipeToDeleteContent(
    private val dismissState: SwipeToDismissBoxState,
    private val highlighted: Boolean,
    private val isItemRemoved: MutableState<Boolean>
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing is drawn while the row rests in Settled, so the background only appears during a
        // swipe.
        if (dismissState.dismissDirection != SwipeToDismissBoxValue.Settled) {
            val color = when (dismissState.dismissDirection) {
                // A highlighted row stays transparent even while swiped.
                SwipeToDismissBoxValue.StartToEnd, SwipeToDismissBoxValue.EndToStart ->
                    if (highlighted) Color.Transparent else AppColors.deleteBackground
                else -> Color.Transparent
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color, RectangleShape)
                    .clickable(enabled = false) { }
                    .padding(dimensionResource(R.dimen.common_layout_inner_padding)),
                contentAlignment = when {
                    // Once removed, the label is centred regardless of direction; otherwise the
                    // icon sits on the side the swipe reveals, e.g. StartToEnd places it at the
                    // start.
                    isItemRemoved.value -> Alignment.Center
                    dismissState.dismissDirection == SwipeToDismissBoxValue.StartToEnd -> Alignment.CenterStart
                    else -> Alignment.CenterEnd
                }
            ) {
                // Swaps the delete icon for the deleted label when the dismiss action returned
                // true.
                if (isItemRemoved.value) {
                    DisplayText(
                        stringResource(R.string.deleted),
                        color = AppColors.deletedText,
                    )
                } else {
                    showImage(
                        Modifier.size(dimensionResource(R.dimen.padding_28dp)),
                        R.drawable.ic_delete_icon
                    )
                }
            }
        }
    }
}
