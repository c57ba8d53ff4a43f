/*
 * Draws a plus icon that increments the shared quantity text when clicked. The icon is a
 * fixed-size 15dp square with the theme's small shape and zero padding, shown through
 * showClickableImageGrid. The click runs an IncrementQuantity built from the same state and
 * callback this class holds.
 */
package app.autocomplete

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.invoice.ui2.showClickableImageGrid
import com.zoho.invoicegenerator.R

class AddIconButton(
    val quantityState: MutableState<String>,
    val onQuantityChanged: QueryTextHandler
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Implements the (RowScope, Composer, Int) function type so an instance can be passed as row
     * content. rowScope and changed are not read.
     */
    @Composable
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {

        val padding0 = dimensionResource(R.dimen.padding_0dp)

        val smallShape = MaterialTheme.shapes.small

        val iconWidth = dimensionResource(R.dimen.padding_15dp)

        val iconHeight = dimensionResource(R.dimen.padding_15dp)

        val modifier = Modifier.size(
            width = iconWidth,
            height = iconHeight
        )
        // Keyed on both the state and the callback, so the same IncrementQuantity is reused across
        // recompositions. A new one is built only when either key changes.
        val incrementQuantity = remember(quantityState, onQuantityChanged) {
            IncrementQuantity(quantityState, onQuantityChanged)
        }

        showClickableImageGrid(
            modifier = modifier,
            image = R.drawable.ic_plus_icon,
            shape = smallShape,
            iconPadding = padding0,
            onClickLambda = incrementQuantity
        )
    }
}
