/*
 * Sealed set of tax-field edit events, each data class carrying a single new value.
 */
package item.change

sealed class TaxChange {
  data class IsValueAdded(val isVAT: Boolean) : TaxChange()
  data class TaxAuthorityChange(val taxAuthority: String?) : TaxChange()
  data class TaxPercentageChange(val taxPercentage: String?) : TaxChange()
  data class TaxNameChange(val taxName: String?) : TaxChange()
}
