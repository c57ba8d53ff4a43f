package app.contacts.ui

import app.common.NavigateToModuleKt
import app.customer.CustomerListObj
import d2.y4_2

/**
 * A row's click action that opens the contact's module entry by `contactId`.
 */
class ContactNavigationAction(
    val _keyboardController: y4_2?,
    val navController: androidx.navigation.e_2,
    val updateSearchedContact: CustomerListObj,
) : Function0<Unit> {
    override fun invoke() {
        // Calls `c()` on the keyboard controller, if any, before navigating.
        this._keyboardController?.c()
        NavigateToModuleKt.navigateToModule(
            this.navController,
            "contacts",
            this.updateSearchedContact.contactId,
            null,
            4,
        )
    }
}
