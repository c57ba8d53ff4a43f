/*
 * Plain data class for an autocomplete entry; offsetValue defaults to zero.
 */
package id

data class AutoCompleteObj(

    val id: String = "",
    val name: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val rate: String? = null,
    val quantity: Int? = null,
    val offsetValue: Int = 0
)
