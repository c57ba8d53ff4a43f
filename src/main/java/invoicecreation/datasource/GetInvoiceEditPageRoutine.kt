/*
 * Queries the invoice edit page from the shared edit source when invoked.
 */
package invoicecreation.datasource

class GetInvoiceEditPageRoutine(
    private val dataSources: InvoiceCreationDataSources
) {

    suspend operator fun invoke() = dataSources.invoiceEditSource.queryEditPage()
}
