package app.entity

/**
 * Not a Room table. offsetValue is the only mutable field and starts at 0.
 */
data class AutoCompleteEntity(
    val id: String  = "",
    val name: String ?= null,
    val email: String ?= null,
    val mobile: String ?= null,
    val rate:String? = null,
    val moduleConstant: String ?= null,
    var offsetValue: Int = 0,
)
