/*
 * Maps one meta API country to a CountryEntity row, copying its fields with no checks or lookups.
 */
package app.mapper

import app.entity.CountryEntity
import be.CountryObj

object CountryMapper {
    /** The name is also the text that the country search matches. */
    fun toCountryEntity(country: CountryObj) =
        CountryEntity(country.countryCode, country.id, country.country, country.country)
}
