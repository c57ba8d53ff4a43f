/*
 * Immutable events, one per editable field or action of a form, each carrying the new value.
 * Because the class is sealed, a `when` over FormEvent can cover every subtype without an else
 * branch.
 */
package app.form.state

sealed class FormEvent {
    data class OrgNameChanged(val name: String?) : FormEvent()
    data class LanguageChanged(val languageCode: String?) : FormEvent()
    /**
     * The selected list position travels with the currency value, so a handler gets both from one
     * event.
     */
    data class CurrencyChanged(val currency: String?, val selectedPosition: Int) : FormEvent()
    data class TaxNumberChanged(val taxNumber: String?) : FormEvent()
    /**
     * Besides the format and its list position, this event carries whether a date separator should
     * be shown.
     */
    data class DateFormatChanged(val dateFormat: String?, val selectedPosition: Int, val shouldShowDateSeparator: Boolean) : FormEvent()
    data class FieldSeparatorChanges(val fieldSeparator: String?) : FormEvent()
    data class CountryChanged(val country: String?) : FormEvent()
    data class TimeZoneChanged(val timeZone: String?) : FormEvent()
    data class StateChanged(val state: String?) : FormEvent()
    data class ZipCodeChanged(val zipCode: String?) : FormEvent()
    data class CityChanged(val city: String?) : FormEvent()
    /**
     * Unlike the other events, the payload here is a non-null Boolean flag.
     */
    data class IsTaxRegistered(val isRegistered: Boolean) : FormEvent()
    data class ChangeBottomSheetRequest(val bsRequest: String?) : FormEvent()
    data class StreetNameChanged(val streetOne: String?) : FormEvent()
    data class TaxRegDateUpdated(val taxRegDate: String?) : FormEvent()
}
