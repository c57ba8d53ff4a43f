/*
 * Callable handed to the Compose runtime to redraw the contacts screen; each call forwards the
 * stored view model, state and NavController to ContactsScreen with the supplied composer.
 */
package app.contacts.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.y1_2
import androidx.navigation.NavController

/** Restartable content that recomposes [ContactsScreen] with fixed changed flags. */
internal class ContactsScreenContent(
    private val contactViewModel: CustomerListViewModel,
    private val state: y1_2<*>,
    private val navController: NavController,
    changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // Built from the same constant on each call, so every redraw passes ContactsScreen
        // identical flags.
        val updatedFlags = updateChangedFlags(569)
        ContactsScreen(contactViewModel, state, navController, composer, updatedFlags)
    }
}
