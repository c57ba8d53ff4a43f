/*
 * Carries a lighter item record, with quantity defaulting to "0".
 */
package app.model.item

data class ItemListObj(
    val itemId: String = "",
    val itemName: String? = null,
    val salesRateFormatted: String? = null,
    val itemQuantity: String = "0",
    val offsetValue: Int = 0
)
