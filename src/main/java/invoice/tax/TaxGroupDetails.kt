/*
 * Links a tax group to a tax by two optional IDs.
 */
package invoice.tax

data class TaxGroupDetails(
        val taxGroupId: String? = null,
        val taxId: String? = null
)
