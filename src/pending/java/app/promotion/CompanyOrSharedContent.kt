/*
 * A single composable lambda class serving two screens, where the chosen constructor fixes kind
 * and invoke casts the untyped state and viewModel fields back to what that constructor stored.
 * Kind 0 renders StateField with company details and a callback. Kind 1 renders
 * SharedTransactionScreen with a navigation controller and the shared view model. The casts only
 * succeed because each constructor pairs its kind with matching field types.
 */
package app.promotion

import androidx.compose.runtime.Composer
import app.company.details.CompanyDetailsScreenData
import app.screens.SharedTransactionScreen
import ui.transaction.TransactionViewModel

class CompanyOrSharedContent : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors, to 0 or 1; invoke sends 1 to its else branch.
     */
    val kind: Int
    val state: Any
    /**
     * Holds the callback for kind 0, despite its name, and the TransactionViewModel for kind 1.
     */
    val viewModel: Any

    constructor(
        companyState: CompanyDetailsScreenData,
        callback: (Any) -> Unit,
        i: Int,
    ) {
        this.kind = 0x00000000
        this.state = companyState
        this.viewModel = callback
    }

    constructor(
        i: Int,
        navController: androidx.navigation.e_2,
        sharedViewModel: TransactionViewModel,
    ) {
        this.kind = 0x00000001
        this.state = navController
        this.viewModel = sharedViewModel
    }

    override fun invoke(p1: Composer, p2: Int) {
        when (this.kind) {
            0x00000000 -> StateField(this.state as CompanyDetailsScreenData, this.viewModel as (Any) -> Unit, p1, androidx.compose.runtime.updateChangedFlags(0x00000001))
            else -> SharedTransactionScreen(androidx.compose.runtime.updateChangedFlags(0x00000049), p1, this.state as androidx.navigation.e_2, this.viewModel as TransactionViewModel)
        }
    }
}
