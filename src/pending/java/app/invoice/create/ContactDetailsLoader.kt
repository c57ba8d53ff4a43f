/*
 * Suspend callback that fetches one contact's details by contactId through the view model's
 * invoiceRepo.
 */
package app.invoice.create

class ContactDetailsLoader (private val viewModel: InvoiceCreationViewModel, private val contactId: String) : suspend () -> Contact {
    override suspend fun invoke(): Contact {
        return viewModel.invoiceRepo.fetchContactDetails(contactId)
    }

}
