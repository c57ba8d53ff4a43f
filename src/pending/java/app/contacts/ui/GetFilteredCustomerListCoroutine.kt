/*
 * Feeds the view model's contacts list from the repository's customer flow, filtered by the
 * current search text. The flow goes through m_2.a with viewModelScope and is collected. Each
 * emission is mapped with s_2.b and MapFilteredCustomerCoroutine, which copies the same five
 * fields as the unfiltered mapper, and is written to contacts.
 */
package app.contacts.ui

import androidx.lifecycle.viewModelScope
import app.customer.CustomerListObj
import app.entity.CustomerEntity
import kotlinx.coroutines.flow.collectLatest
import app.imageloader.s_2
import t5.m_2
import t5.y1_2

class GetFilteredCustomerListCoroutine(
   private val viewModel: CustomerListViewModel
) {

   suspend operator fun invoke() {
      // The search text is read once per call, so later edits only take effect if invoke is called
      // again and starts a new collection.
      val search = viewModel.searchText.value
      m_2.a(
         viewModel.contactRepo.getFilteredCustomerFlow(search),
         viewModel.viewModelScope
      ).collectLatest(
         GetFilteredCustomerListEmitCoroutine(viewModel)
      )
   }

   class GetFilteredCustomerListEmitCoroutine(
      private val viewModel: CustomerListViewModel
   ) : suspend (y1_2<CustomerEntity>) -> Unit {
      // Maps the emitted entities to list items and publishes them to the view model.
      override suspend fun invoke(value: y1_2<CustomerEntity>) {
         val contactList = s_2.b(
            value,
            MapFilteredCustomerCoroutine()
         )
         viewModel.contacts.value = contactList
      }

      class MapFilteredCustomerCoroutine : suspend (CustomerEntity) -> CustomerListObj {
         override suspend fun invoke(entity: CustomerEntity): CustomerListObj {
            return CustomerListObj(
               id = entity.contactId,
               name = entity.contactName,
               email = entity.email,
               phone = entity.mobile,
               outstanding = entity.outstandingReceivableAmountFormatted
            )
         }
      }
   }
}
