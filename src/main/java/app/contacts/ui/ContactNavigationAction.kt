/*
 * Click handler for one customer: invoking it hides the soft keyboard when one is present, then
 * calls navigateToModule with "contacts", the customer's contactId and null.
 */
package app.contacts.ui

import app.invoice.search.navigateToModule
import app.customer.CustomerListObj
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * As a Function0<Unit>, an instance fits ContactItem's contactNavigationAction parameter.
 */
class ContactNavigationAction(
    val _keyboardController: SoftwareKeyboardController?,
    val navController: androidx.navigation.NavController,
    val updateSearchedContact: CustomerListObj,
) : Function0<Unit> {
    override fun invoke() {
        // Hides the keyboard, if any, before navigating.
        this._keyboardController?.hide()
        navigateToModule(
            this.navController,
            "contacts",
            this.updateSearchedContact.contactId,
            null,
        )
    }
}
