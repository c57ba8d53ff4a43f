/*
 * Fills a lazy list for the contacts screen with one ContactItem per entry read from contacts,
 * then a trailing spacer. Each row gets its own ContactNavigationAction holding the list state,
 * NavController and that row's contact.
 */
package app.contacts.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import app.invoice.ui2.VerticalSpacer
import com.zoho.invoicegenerator.R
import contact.Contact
import d2.y4_2
import u5.a_2

/** Contact rows followed by bottom spacing. */
internal class ContactsLazyColumnContent(
    private val contacts: a_2<Contact>,
    private val listState: y4_2,
    private val navController: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // One slot is requested per value of d(); where c(index) gives null, the let block is
        // skipped and that slot draws nothing.
        lazyListScope.items(contacts.d()) { index ->
            contacts.c(index)?.let {
                ContactItem(
                    contact = it,
                    onClick = ContactNavigationAction(listState, navController, it),
                )
            }
        }
        // Added once, after all contact rows, using the raw dp number of padding_40dp.
        lazyListScope.item { VerticalSpacer(dimensionResource(R.dimen.padding_40dp).value) }
    }
}
