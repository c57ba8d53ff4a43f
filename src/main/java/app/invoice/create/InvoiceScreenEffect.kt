/*
 * Suspends until the given bottom sheet state has shown its sheet.
 */
package app.invoice.create

import androidx.compose.material.ModalBottomSheetState

suspend fun InvoiceScreenEffect(
    stateHolder: ModalBottomSheetState
) {
    stateHolder.show()
}
