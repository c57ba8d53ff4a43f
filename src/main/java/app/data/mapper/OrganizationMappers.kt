/*
 * Converts the organisation API's meta data and organisation responses into Room entities and the
 * app's Organization model. Each mapper copies field by field, with no lookups or defaults, and
 * reads only its receiver and arguments.
 */
package app.data.mapper

import app.entity.CountryEntity
import app.entity.CurrenciesEntity
import app.entity.DateFormatsEntity
import app.entity.TimeZoneEntity
import app.mapper.toAddressModel
import app.model.dateformat.NetworkDateFormatList
import app.model.organization.NetworkOrganizationDetails
import app.organization.Organization
import app.organization.TaxSettings
import be.CountryObj
import be.TimeZoneObj
import network.NetworkCurrencyObj

/**
 * The organisation flow's meta data and organisation, from the API's form to the Room tables and
 * the app's model.
 */
fun CountryObj.toCountryEntity() = CountryEntity(countryCode, id, country, country)

fun NetworkCurrencyObj.toCurrencyEntity() =
    CurrenciesEntity(currencyCode = currencyCode, currencyName = currencyName, currencyId = currencyId)

fun TimeZoneObj.toTimeZoneEntity() = TimeZoneEntity(id = id, text = text)

/** A date pattern of the named format (short, medium, long) under its field separator. */
fun NetworkDateFormatList.Value.toDateFormatEntity(formatName: String?, separator: String?) = DateFormatsEntity(
    dateFormatId = id, dateFormatName = text, dateFormatGroup = formatName, dateFormatFieldSeparator = separator
)

/**
 * The address is converted through toAddressModel only when it is present; otherwise it stays
 * null.
 */
fun NetworkOrganizationDetails.toOrganization() = Organization(
    organizationId = organizationId, name = name, defaultOrg = defaultOrg, currencyCode = currencyCode,
    currencyId = currencyId, dateFormat = dateFormat, fieldSeparator = fieldSeparator, timeZone = timeZone,
    languageCode = languageCode, timeZoneFormatted = timeZoneFormatted, orgAction = orgAction,
    orgJoinedAppList = orgJoinedAppList, address = address?.toAddressModel(),
    taxSettings = taxSettings?.let {
        // Tax settings are passed by position, so their order must follow the TaxSettings
        // constructor. A missing taxSettings maps to null, not to an empty object.
        TaxSettings(it.isTaxRegistered, it.taxRegNo, it.taxRegisteredDate, it.taxRegisteredDateFormatted)
    },
    isTransactionAvailable = isTransactionAvailable, isLogoUploaded = isLogoUploaded
)
