/*
 * Runs one of three click behaviours, picked by an integer code, on an untyped target object. Code
 * 0 sends ClearTerms to a TransactionViewModel, code 1 invokes a ClosePdfAction, and any other
 * value navigates up. The target must match its code, or the cast throws ClassCastException.
 */
package app.transaction

import androidx.navigation.NavController
import app.invoice.events.TransactionEvent
import app.invoice.ui.ClosePdfAction
import ui.transaction.TransactionViewModel

/**
 * ClickAction
 * Handles click events for different actions based on type
 */
class ClickAction(
    private val type: Int,
    private val data: Any
) : () -> Unit {
    
    /**
     * Example: ClickAction(1, closePdf) invokes closePdf, while ClickAction(7, navController)
     * navigates up.
     */
    override fun invoke() {
        when (type) {
            0 -> {
                (data as TransactionViewModel)
                    .onMainScreenEvent(TransactionEvent.ClearTerms)
            }
            
            1 -> {
                (data as ClosePdfAction).invoke()
            }
            
            else -> {
                (data as NavController).navigateUp()
            }
        }
    }
}
