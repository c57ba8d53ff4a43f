/*
 * Closed set of immutable item-edit events, each carrying one field's new value; because the class
 * is sealed, a `when` over it can cover every subclass without an else branch.
 */
package item.change

sealed class ItemChange {
  data class TaxableTypeChanged(val isTaxable: Boolean): ItemChange()
  data class TaxExemptionChanged(val taxExemption: String?): ItemChange()
  data class TaxChanged(val tax: String?, val isNonTaxableItem: Boolean): ItemChange()
  data class DescriptionChanged(val description: String?): ItemChange()
  data class SalesRateChanged(val salesRate: String?): ItemChange()
  data class QuantityChanged(val quantity: String?): ItemChange()
  data class GSTChanged(val gst: String?): ItemChange()
  data class IGSTChanged(val iGst: String?): ItemChange()
  data class HSNChanged(val hsn: String?): ItemChange()
  data class ItemNameChanged(val name: String?): ItemChange()
}
