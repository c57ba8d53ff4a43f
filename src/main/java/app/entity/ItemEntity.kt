/*
 * Plain data holder for an item, not a Room table.
 */
package app.entity

/**
 * itemId is never null and defaults to empty. Only offsetValue can be reassigned.
 */
data class ItemEntity(
    @JvmField
    val itemId: String  = "",
    @JvmField
    val itemName: String ?= null,
    @JvmField
    val itemDescription:String ?= null,
    @JvmField
    val salesRateFormatted: String ?= null,
    @JvmField
    val hsnOrSac: String ?= null,
    @JvmField
    var offsetValue: Int = 0,
)
