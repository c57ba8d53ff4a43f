/*
 * Each function only renames: it builds a fresh CompanyProfileEvent from its argument and passes
 * null through unchanged.
 */
package com.zoho.ui.events

import app.invoice.events.CompanyProfileEvent

/**
 * The business details sheet's edits, under the names the sheet sends them by: each is the
 * matching [CompanyProfileEvent].
 */
object CompanyDetailsScreenEvent {
    fun BusinessName(name: String?) = CompanyProfileEvent.CompanyNameChanged(name)
    fun YourName(name: String?) = CompanyProfileEvent.UserNameChanged(name)
    /**
     * The location is sent as a country change.
     */
    fun BusinessLocation(country: String?) = CompanyProfileEvent.CountryChanged(country)
    /**
     * The tax number is sent as GSTinNumberChanged.
     */
    fun TaxNumber(number: String?) = CompanyProfileEvent.GSTinNumberChanged(number)
    fun Street(street: String?) = CompanyProfileEvent.StreetNameChanged(street)
    fun ZipCode(zipCode: String?) = CompanyProfileEvent.ZipCodeChanged(zipCode)
    /**
     * Format and separator are separate events, each sent on its own change.
     */
    fun DateFormatChanged(format: String?) = CompanyProfileEvent.DateFormatChanged(format)
    fun DateSeparatorChanged(separator: String?) = CompanyProfileEvent.DateSeparatorChanged(separator)
}
