/*
 * Type aliases only: each name is the very type it stands for, so values pass between an alias and
 * its model without conversion.
 */
package app.organization.remote

import app.model.common.ErrorResponse
import app.model.common.NetworkTimeZoneList
import app.model.dateformat.NetworkDateFormatList
import app.model.organization.NetworkCurrencyList
import app.model.organization.NetworkOrganizationObj
import app.model.organization.OrganizationsResponse
import app.model.settings.NetworkCountryList
import app.network.meta.StatesResponse
import network.NetworkOrgSettingsObj

/*
 * The names under which the lambdas of this package return the API's answers, joined to the
 * models that hold them.
 */
typealias StartMetaOrgResponse = NetworkOrgSettingsObj
/**
 * Shares NetworkOrgSettingsObj with StartMetaOrgResponse, so both meta calls parse into one shape.
 */
typealias InitMetaOrgSettingsResponse = NetworkOrgSettingsObj
typealias InitCountriesResponse = NetworkCountryList
typealias InitStatesResponse = StatesResponse
typealias InitCurrenciesResponse = NetworkCurrencyList
typealias InitTimeZoneResponse = NetworkTimeZoneList
typealias InitDateFormatsResponse = NetworkDateFormatList
typealias OrgListResponseObject = OrganizationsResponse
/**
 * Creation answers and detail answers both parse into NetworkOrganizationObj.
 */
typealias SignupResponseDTO = NetworkOrganizationObj
typealias OrganizationDetailsResponse = NetworkOrganizationObj
/**
 * Plain success answers are parsed with ErrorResponse's shape.
 */
typealias GenericSuccessResponse = ErrorResponse
