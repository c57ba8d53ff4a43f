/*
 * Plain data holder for an auto-complete entry, not a Room table; each property is a public Java
 * field through @JvmField.
 */
package app.entity

/**
 * Only offsetValue is a var, so it can be reassigned after construction.
 */
data class AutoCompleteEntity(
    @JvmField
    val id: String  = "",
    @JvmField
    val name: String ?= null,
    @JvmField
    val email: String ?= null,
    @JvmField
    val mobile: String ?= null,
    @JvmField
    val rate:String? = null,
    @JvmField
    val moduleConstant: String ?= null,
    @JvmField
    var offsetValue: Int = 0,
)
