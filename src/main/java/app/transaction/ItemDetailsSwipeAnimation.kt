/*
 * Scrolls to the given offset, rounded to whole pixels, and clears the view model's processing
 * flag only after the suspending animation has finished.
 */
package app.transaction

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import ui.transaction.TransactionViewModel
import kotlin.math.roundToInt

suspend fun ItemDetailsSwipeAnimation(
    scrollState: ScrollState,
    offset: MutableState<Float>,
    viewModel: TransactionViewModel
) {
    val currentOffset = offset.value.roundToInt()
    scrollState.animateScrollTo(currentOffset)
    viewModel.isProcessingLiveData.value = false
}
