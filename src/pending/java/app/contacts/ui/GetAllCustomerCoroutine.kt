/*
 * Keeps the view model's contacts list in step with the repository's customer flow. invoke passes
 * that flow and viewModelScope to m_2.a, then collects the result. Each emission is turned into
 * CustomerListObj items by s_2.b with MapCustomerCoroutine and written to contacts.
 */
package app.contacts.ui

import androidx.lifecycle.viewModelScope
import app.customer.CustomerListObj
import app.entity.CustomerEntity
import kotlinx.coroutines.flow.collectLatest
import app.imageloader.s_2
import t5.m_2
import t5.y1_2

class GetAllCustomerCoroutine(
   private val viewModel: CustomerListViewModel
) {
   suspend operator fun invoke() {
      // Suspends for as long as collection runs; collectLatest cancels an unfinished mapping when
      // a newer emission arrives, so contacts only receives the latest list.
      m_2.a(
         viewModel.contactRepo.getCustomerFlow(),
         viewModel.viewModelScope
      ).collectLatest(
         GetAllCustomerEmitCoroutine(viewModel)
      )
   }

   class GetAllCustomerEmitCoroutine(
      private val viewModel: CustomerListViewModel
   ) : suspend (y1_2<CustomerEntity>) -> Unit {
      // Maps the emitted entities to list items and publishes them to the view model.
      override suspend fun invoke(
         value: y1_2<CustomerEntity>
      ) {
         val contactList = s_2.b(
            value,
            MapCustomerCoroutine()
         )
         viewModel.contacts.value = contactList
      }

      class MapCustomerCoroutine : suspend (CustomerEntity) -> CustomerListObj {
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
