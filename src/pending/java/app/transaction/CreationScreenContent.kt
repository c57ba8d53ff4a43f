/*
 * Wraps TransactionScaffold as a (Composer, Int) -> Unit value, holding the navigation controller,
 * view model, snackbar host state and scroll state until invoke renders them with the given
 * composer.
 */
package app.transaction

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import ui.transaction.TransactionViewModel

class CreationScreenContent(val navController: NavController, val sharedViewModel: TransactionViewModel, val snackBarHostState: SnackbarHostState, val scrollState: ScrollState, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on come from updateChangedFlags(457), not from the changed argument
        // given to invoke.
        TransactionScaffold(
            navController,
            sharedViewModel,
            snackBarHostState,
            scrollState,
            composer,
            updateChangedFlags(457)
        )
    }
}
