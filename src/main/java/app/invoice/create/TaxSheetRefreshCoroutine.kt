package app.invoice.create

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine launched from the tax bottom sheet content that suspends on the sheet state.
 * */
class TaxSheetRefreshCoroutine(private val bottomSheetState: ModalBottomSheetState) {
    /**
     * This suspends until the sheet state's b() returns, and nothing else runs after it.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        bottomSheetState.show()
    }
}
