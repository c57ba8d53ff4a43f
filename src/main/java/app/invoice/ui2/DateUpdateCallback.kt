/*
 * Wraps a String callback as a function object.
 */
package app.invoice.ui2

class DateUpdateCallback(val updatedDate: (String) -> Unit) : (String) -> Unit {
    /**
     * Forwards each date unchanged to updatedDate.
     */
    override fun invoke(date: String) {
        updatedDate(date)
    }
}
