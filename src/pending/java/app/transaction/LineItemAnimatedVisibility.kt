/*
 * Animated-visibility content that shows a checkbox for one line item. It reads the item's
 * isSelected state and passes a remembered SetItemSelectedLambda as the change callback. The
 * modifier is built from 0.1f and the 12dp padding dimension.
 */
package app.transaction

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.company.details.ItemDetailsScreenData
import com.zoho.invoicegenerator.R

class LineItemAnimatedVisibility(
	private val lineItem: ItemDetailsScreenData
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
	override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, i: Int) {
		val modifier = androidx.compose.foundation.layout.e_2.i(
			androidx.compose.foundation.layout.f_2.d(Modifier, 0.1f),
			0.0f,
			0.0f,
			dimensionResource(R.dimen.padding_12dp, composer, 0),
			0.0f,
			11
		)

		val item = lineItem
		// Reading isSelected.value during composition subscribes this content to the item's state,
		// so a toggle recomposes the checkbox.
		val isSelected = item.isSelected.value
		composer.N(-1664707057)
		val changed = composer.M(item)
		var composableLambda = composer.rememberedValue()
		// The callback is rebuilt only when the composer reports a different item or nothing has
		// been remembered yet. Recompositions with the same item therefore keep the same callback
		// instance.
		if (changed || composableLambda === Composer.Empty) {
			composableLambda = SetItemSelectedLambda(item)
			composer.updateRememberedValue(composableLambda)
		}

		composer.E()

		CheckboxComponents.CheckboxItem(
			modifier = modifier,
			isSelected = isSelected,
			onSelectionChanged = composableLambda as (Boolean) -> Unit,
			composer = composer,
			changed = 0
		)
	}
}
