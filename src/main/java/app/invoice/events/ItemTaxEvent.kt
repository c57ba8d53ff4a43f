/*
 * Lists the edits one item line can report as a sealed set of cases, most carrying the new value
 * as nullable text.
 */
package app.invoice.events

sealed class ItemTaxEvent {
    data class ItemNameChanged(val itemName: String?) : ItemTaxEvent()
    data class ItemPriceChanged(val itemPrice: String?) : ItemTaxEvent()
    data class ItemQuantityChanged(val itemQuantity: String?) : ItemTaxEvent()
    data class HSNChanged(val hsn: String?) : ItemTaxEvent()
    data class HSNLabelChanged(val hsnLabel: String) : ItemTaxEvent()
    /**
     * isCess is part of data-class equality, so equal tax text with a different flag is a
     * different event.
     */
    data class TaxChanged(val tax: String?, val isCess: Boolean) : ItemTaxEvent()
    data class GSTChanged(val gst: String?) : ItemTaxEvent()
    data class IGSTChanged(val iGst: String?) : ItemTaxEvent()
    object ClearItem: ItemTaxEvent()
}
