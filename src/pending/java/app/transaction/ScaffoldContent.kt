/*
 * Wraps a call to InvoiceItemsContent in the (Composer?, Int) function shape used for scaffold
 * content. It hands on the captured navigation controller, view model, snackbar host, add-item
 * position state and scroll state, plus the given composer.
 */
package app.transaction

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import ui.transaction.TransactionViewModel

/**
 * ScaffoldContent
 * Renders the InvoiceItemsContent composable within the Scaffold's content parameter
 */
class ScaffoldContent(
    private val navController: NavController,
    private val sharedViewModel: TransactionViewModel,
    private val snackBarHostState: SnackbarHostState,
    private val addItemPosition: MutableState<Int>,
    private val scrollState: ScrollState,
    private val changedFlags: Int
) : (Composer?, Int) -> Unit {
    
    /**
     * The changed argument is ignored, and only the captured flags are used. Their lowest bit is
     * set before updateChangedFlags, so a captured 0x10 arrives as 0x11.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        InvoiceItemsContent(
            navController,
            sharedViewModel,
            snackBarHostState,
            addItemPosition,
            scrollState,
            composer,
            updateChangedFlags(changedFlags or 0x1)
        )
    }
}
