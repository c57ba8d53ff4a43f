/*
 * Toggle callback that launches ItemDetailsSwipeAnimation in the given scope only when the new
 * state is expanded; collapsing does nothing.
 */
package app.transaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import ui.transaction.TransactionViewModel

class ScrollOnToggleLambda(
	private val coroutineScope: CoroutineScope,
	private val scrollState: v.a2_2,
	private val expandedState: MutableState<Boolean>,
	private val sharedViewModel: TransactionViewModel
) : (Boolean) -> Unit {
	override fun invoke(expanded: Boolean) {
		if (expanded) {
			coroutineScope.launch {
				ItemDetailsSwipeAnimation(
					scrollState = scrollState,
					expandedState = expandedState,
					sharedViewModel = sharedViewModel
				).invokeSuspend()
			}
		}
	}
}
