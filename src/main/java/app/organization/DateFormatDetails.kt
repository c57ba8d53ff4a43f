/*
 * Read-only date format entry with an optional group, id and name, each defaulting to null.
 */
package app.organization

data class DateFormatDetails (
    val group: String? = null,
    val id: String? = null,
    val name: String? = null
){
    override fun toString(): String {
        return "DateFormatDetails(group=$group, id=$id, name=$name)"
    }
}
