/*
 * Composable content lambda that renders the items card by forwarding its stored navigation
 * controller, view model, snackbar host and scroll state to showItemsCard.
 */
package app.transaction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ui.transaction.TransactionViewModel

class ItemsCardContent(
	private val navController: androidx.navigation.e_2,
	private val sharedViewModel: TransactionViewModel,
	private val snackBarHostState: p0.x6_2,
	private val scrollState: v.a2_2,
	changed: Int
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, i: Int) {
		// The changed flags are fixed; the constructor flag is not read
		showItemsCard(
			navController,
			sharedViewModel,
			snackBarHostState,
			scrollState,
			composer,
			updateChangedFlags(457)
		)
	}
}
