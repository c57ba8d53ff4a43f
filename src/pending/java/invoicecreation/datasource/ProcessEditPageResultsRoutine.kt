package invoicecreation.datasource

import app.entity.InvoiceEditPageEntity
import app.entity.TaxGroupEntity
import app.invoice.model.NetworkInvoiceEditPage
import mapper.toTaxEntity
import mapper.toTaxExemptionEntity

/**
 * Replaces stored taxes, tax groups, exemptions and edit settings with editPage.
 */
class ProcessEditPageResultsRoutine(
    private val dataSources: InvoiceCreationDataSources,
    private val editPage: NetworkInvoiceEditPage?
) {

    /**
     * A null editPage still runs the clears, leaving those tables empty.
     */
    suspend operator fun invoke() {
        // Drop the cached data before storing the fetched edit page
        dataSources.taxSource.clearTaxes()
        dataSources.taxSource.clearTaxExemptions()
        dataSources.taxGroupSource.clearCodes()
        dataSources.invoiceEditSource.queryInvoices()

        // A null section stays cleared and does not keep its old rows.
        editPage?.taxes?.let { taxes ->
            val taxEntities = taxes.map { apiTax -> apiTax.toTaxEntity() }
            dataSources.taxSource.insertTaxes(ArrayList(taxEntities))
        }

        // Writes one row per group and tax pair, linking taxId to taxGroupId.
        editPage?.taxGroupsDetails?.let { taxGroups ->
            val groupEntities = taxGroups.map { apiTaxGroup ->
                TaxGroupEntity(
                    taxGroupId = apiTaxGroup.taxGroupId,
                    taxId = apiTaxGroup.taxId
                )
            }
            dataSources.taxGroupSource.insertCodes(ArrayList(groupEntities))
        }

        editPage?.invoiceSettings?.let { invoiceSettings ->
            val invoiceEditEntity = InvoiceEditPageEntity(
                autoGenerate = invoiceSettings.isAutoGenerate,
                nextNumber = invoiceSettings.nextNumber,
                prefix = invoiceSettings.prefixString,
                salesTaxType = invoiceSettings.salesTaxType,
                isInclusiveTax = invoiceSettings.isInclusiveTax,
                discountType = invoiceSettings.discountType,
                isDiscountBeforeTax = invoiceSettings.isDiscountBeforeTax,
                taxRounding = invoiceSettings.taxRoundingType,
                customerNotes = invoiceSettings.notes,
                termsAndConditions = invoiceSettings.terms
            )
            // Stores one settings row; prefixString becomes prefix, and notes becomes
            // customerNotes.
            dataSources.invoiceEditSource.insertEditPage(invoiceEditEntity)
        }

        editPage?.taxExemptions?.let { exemptions ->
            val exemptionEntities = exemptions.map { apiTax -> apiTax.toTaxExemptionEntity() }
            dataSources.taxSource.insertTaxExemptions(ArrayList(exemptionEntities))
        }
    }
}
