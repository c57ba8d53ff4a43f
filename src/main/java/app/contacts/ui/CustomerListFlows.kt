package app.contacts.ui

import androidx.paging.PagingData
import androidx.paging.map
import app.contact.paging.CustomerRepository
import app.customer.CustomerListObj
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The customers as the list shows them: all of them for blank search text, else those that match
 * it (GetAllCustomerCoroutine and GetFilteredCustomerListCoroutine are the compiled forms).
 */
fun CustomerRepository.getCustomers(searchText: String): Flow<PagingData<CustomerListObj>> =
    (if (searchText.isBlank()) getCustomerFlow() else getFilteredCustomerFlow(searchText)).map { page ->
        page.map { entity ->
            CustomerListObj(
                contactId = entity.contactId,
                contactName = entity.contactName,
                email = entity.email,
                mobile = entity.mobile,
                outstandingReceivableAmountFormatted = entity.outstandingReceivableAmountFormatted,
            )
        }
    }
