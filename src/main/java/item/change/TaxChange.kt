package item.change

/**
 * Sealed, so exhaustive when expressions must cover any added subtype.
 */
sealed class TaxChange {
  data class IsValueAdded(val isVAT: Boolean) : TaxChange()
  data class OnTaxAuthorityChange(val taxAuthority: String?) : TaxChange()
  data class OnTaxPercentageChange(val taxPercentage: String?) : TaxChange()
  data class OnTaxNameChange(val taxName: String?) : TaxChange()
}
