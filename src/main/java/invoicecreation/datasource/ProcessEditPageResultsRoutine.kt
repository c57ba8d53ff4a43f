/*
 * Replaces cached taxes, tax exemptions and tax group codes with the contents of a fetched network
 * edit page, and stores its invoice settings as an edit page entity. Invoking it clears those
 * three caches first. It then maps each non-null section of the page into entities and inserts
 * them: taxes and exemptions go through AddressMapper, while tax groups and settings are built
 * directly.
 */
package invoicecreation.datasource

import app.entity.InvoiceEditPageEntity
import app.entity.TaxGroupEntity
import app.invoice.model.NetworkInvoiceEditPage
import app.mapper.AddressMapper

class ProcessEditPageResultsRoutine(
    private val dataSources: InvoiceCreationDataSources,
    private val editPage: NetworkInvoiceEditPage?
) {

    /**
     * The clears run before every insert; in the other order they would delete the rows just
     * stored.
     */
    suspend operator fun invoke() {
        // Drop the cached data before storing the fetched edit page
        dataSources.taxSource.clearTaxes()
        dataSources.taxSource.clearTaxExemptions()
        dataSources.taxGroupSource.clearCodes()
        dataSources.invoiceEditSource.queryInvoices()

        editPage?.taxes?.let { taxes ->
            val taxEntities = taxes.map { apiTax -> AddressMapper.toTaxEntity(apiTax) }
            dataSources.taxSource.insertTaxes(ArrayList(taxEntities))
        }

        // Each element becomes one TaxGroupEntity that keeps its taxGroupId and taxId pairing.
        editPage?.taxGroupDetails?.let { taxGroups ->
            val groupEntities = taxGroups.map { apiTaxGroup ->
                TaxGroupEntity(
                    taxGroupId = apiTaxGroup.taxGroupId,
                    taxId = apiTaxGroup.taxId
                )
            }
            dataSources.taxGroupSource.insertCodes(ArrayList(groupEntities))
        }

        // The network's snake_case settings map field by field onto a single edit page entity.
        editPage?.invoice_settings?.let { invoiceSettings ->
            val invoiceEditEntity = InvoiceEditPageEntity(
                autoGenerate = invoiceSettings.auto_generate,
                nextNumber = invoiceSettings.invoice_next_number,
                prefix = invoiceSettings.invoice_number_prefix_string,
                salesTaxType = invoiceSettings.sales_tax_type,
                isInclusiveTax = invoiceSettings.is_inclusive_tax,
                discountType = invoiceSettings.discount_type,
                isDiscountBeforeTax = invoiceSettings.is_discount_before_tax,
                taxRounding = invoiceSettings.tax_rounding_type,
                customerNotes = invoiceSettings.customerNotes,
                termsAndConditions = invoiceSettings.termsAndConditions
            )
            dataSources.invoiceEditSource.insertEditPage(invoiceEditEntity)
        }

        // A null page or section skips its insert, so the table cleared above stays empty.
        editPage?.taxExemptions?.let { exemptions ->
            val exemptionEntities = exemptions.map { apiTax -> AddressMapper.mapTaxExemption(apiTax) }
            dataSources.taxSource.insertTaxExemptions(ArrayList(exemptionEntities))
        }
    }
}
