/*
 * Fetches tax authorities by delegating to the shared tax source when invoked.
 */
package invoicecreation.datasource

class GetAllTaxAuthoritiesRoutine(
    private val dataSources: InvoiceCreationDataSources
) {

    suspend operator fun invoke() = dataSources.taxSource.getTaxAuthorities()
}
