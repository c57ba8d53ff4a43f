/*
 * Slot content that draws the more icon as a clickable image whose remembered click callback flips
 * expandedState.
 */
package app.transaction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.dimensionResource
import com.zoho.invoicegenerator.R

class MoreIconContent(
	private val expandedState: MutableState<Boolean>
) : (b0.r0_2, Composer, Int) -> Unit {
	override fun invoke(contentScope: b0.r0_2, composer: Composer, i: Int) {
		// When the changed bits under mask 0x51 equal 0x10 and the composer allows skipping, the
		// previous output is kept and the body does not run.
		if ((i and 0x51) == 0x10 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val padding0dp = dimensionResource(R.dimen.padding_0dp, composer, 0)
			composer.N(-328584688)
			var composableLambda = composer.rememberedValue()
			// Creation happens only on the Empty sentinel, so the toggle lambda is built once for
			// this slot and keeps the expandedState it first captured.
			if (composableLambda === Composer.Empty) {
				composableLambda = {
					val expandedState2 = expandedState
					expandedState2.value = !expandedState2.value
				}
				composer.updateRememberedValue(composableLambda)
			}

			composer.E()
			showClickableImageGrid(
				null,
				null,
				R.drawable.ic_more_icon,
				null,
				padding0dp,
				null,
				composableLambda as () -> Unit,
				composer,
				1572864,
				43
			)
		}
	}
}
