/*
 * Wraps each String argument in CityChanged and passes it to the callback, returning Unit; a
 * non-String argument fails the cast.
 */
package app.promotion

class TextChangeEventMapper(
    val callback: (app.invoice.events.CompanyProfileEvent) -> Unit
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val text = arg as String
        callback.invoke(app.invoice.events.CompanyProfileEvent.CityChanged(text))
        val result: Unit = Unit
        return result
    }
}
