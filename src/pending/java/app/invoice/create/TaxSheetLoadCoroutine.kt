package app.invoice.create

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine launched from the tax bottom sheet content that suspends on the sheet state.
 * */
class TaxSheetLoadCoroutine(private val bottomSheetState: m0.j1_2) {
    /**
     * This suspends until the sheet state's b() returns, and nothing else runs after it.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        bottomSheetState.b()
    }
}
