/*
 * Returns the result of the tax source's getAllTaxes call when invoked.
 */
package invoicecreation.datasource

class GetAllTaxesRoutine(
    private val dataSources: InvoiceCreationDataSources
) {

    suspend operator fun invoke() = dataSources.taxSource.getAllTaxes()
}
