/*
 * Box-scoped content that draws the quantity plus button: a 30dp clickable image in the theme's
 * medium shape whose click runs IncrementQuantityAction on the captured item and view model. It
 * follows the Compose skipping protocol, so when the flag test passes and the composer can skip,
 * the whole body is skipped.
 */
package app.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.company.details.ItemDetailsScreenData
import app.invoice.ui2.showClickableImageGrid
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

class PlusIconComposable(private val itemState: ItemDetailsScreenData, private val viewModel: TransactionViewModel) : Function3<BoxScope, Composer, Int, kotlin.Unit> {
  override fun invoke(
    boxScope: BoxScope,
    composer: Composer,
    intValue: Int,
  ) {
    // On a skipped pass no dimensions are read and no new click action is created; the previous
    // output stays in place.
    if (((intValue) and 0x51 == 0x10) && (composer.skipping)) {
      composer.skipToGroupEnd()
    }
    else {
      val c1 = dimensionResource(R.dimen.padding_0dp)
      val shape = MaterialTheme.shapes.medium
      val c2 = dimensionResource(R.dimen.padding_30dp)
      val c3 = dimensionResource(R.dimen.padding_30dp)
      showClickableImageGrid(
        null,
        Modifier.size(c2, c3),
        R.drawable.ic_plus_icon,
        shape,
        c1.value,
        null,
        IncrementQuantityAction(itemState, viewModel),
        composer,
        0,
        33
      )
    }
  }
}
