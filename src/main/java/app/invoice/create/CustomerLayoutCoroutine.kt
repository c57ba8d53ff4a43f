/*
 * Suspends until the given modal bottom sheet has been shown.
 */
package app.invoice.create

import androidx.compose.material.ModalBottomSheetState

suspend fun CustomerLayoutCoroutine(
    bottomSheetState: ModalBottomSheetState
) {
    bottomSheetState.show()
}
