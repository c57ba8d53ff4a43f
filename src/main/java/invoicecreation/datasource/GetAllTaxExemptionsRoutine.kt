/*
 * Returns tax exemptions from the tax source, always passing the fixed argument "customer".
 */
package invoicecreation.datasource

class GetAllTaxExemptionsRoutine(
    private val dataSources: InvoiceCreationDataSources
) {

    suspend operator fun invoke() = dataSources.taxSource.getTaxExemptions("customer")
}
