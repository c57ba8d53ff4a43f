package app.entity

/**
 * Not a Room table. Only itemId is non-null, and offsetValue can change after construction.
 */
data class ItemEntity(
    val itemId: String  = "",
    val itemName: String ?= null,
    val itemDescription:String ?= null,
    val salesRateFormatted: String ?= null,
    val hsnOrSac: String ?= null,
    var offsetValue: Int = 0,
)
