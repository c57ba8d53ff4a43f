/*
 * Event type carrying the name of a country the user chose.
 */
package event

/** A country chosen for a form: Selected carries its name. */
sealed class CountryEvent {
    data class Selected(val name: String) : CountryEvent()
}
