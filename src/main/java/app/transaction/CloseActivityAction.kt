/*
 * Resets a transaction view model's initialized flag and then finishes the hosting activity.
 */
package app.transaction

import android.content.Context
import com.zoho.activities.MainNavigationActivity
import ui.transaction.TransactionViewModel

/**
 * CloseActivityAction
 * Closes the activity and resets initialized state
 */
class CloseActivityAction(
    private val sharedViewModel: TransactionViewModel,
    private val context: Context
) : () -> Unit {
    
    override fun invoke() {
        // The flag is cleared before finish; the cast below throws if context is not a
        // MainNavigationActivity.
        sharedViewModel.initialized = false
        (context as MainNavigationActivity).finish()
    }
}
