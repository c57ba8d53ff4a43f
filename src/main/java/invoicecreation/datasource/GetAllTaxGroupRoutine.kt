/*
 * Loads the tax group codes from the tax group source when invoked.
 */
package invoicecreation.datasource

class GetAllTaxGroupRoutine(
    private val dataSources: InvoiceCreationDataSources
) {

    suspend operator fun invoke() = dataSources.taxGroupSource.loadCodes()
}
