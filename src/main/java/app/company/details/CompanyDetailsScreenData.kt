/*
 * Describes the state of the company details screen: entered values, a nullable Int error for each
 * validated field, and two Compose MutableState flags. The primary constructor sets every field.
 * The secondary one takes only values, each defaulting to null or zero, and starts with no errors
 * and both flags false.
 */
package app.company.details

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

data class CompanyDetailsScreenData(
   val companyName: String?,
   val companyNameError: Int?,
   val userName: String?,
   val orgEdition: Int,
   val userNameError: Int?,
   val country: String?,
   val countryError: Int?,
   val city: String?,
   val cityError: Int?,
   val state: String?,
   val placeOfSupply: String?,
   val street: String?,
   val streetError: Int?,
   val zipCode: String?,
   val requestFocus: MutableState<Boolean>,
   val canShowCompanyDetails: MutableState<Boolean>,
   val selectedDateFormat: String?,
   val selectedDateSeparator: String?,
   val gstInNumber: String?,
   val gstInNumberError: Int?
) {
   /**
    * Because the primary constructor has no defaults, a call with no arguments resolves here. Each
    * call makes new MutableState objects, while copy() on an instance passes the same ones on, so
    * copies share requestFocus and canShowCompanyDetails.
    */
   constructor(
      companyName: String? = null,
      userName: String? = null,
      orgEdition: Int = 0,
      country: String? = null,
      city: String? = null,
      state: String? = null,
      placeOfSupply: String? = null,
      street: String? = null,
      zipCode: String? = null,
      selectedDateFormat: String? = null,
      selectedDateSeparator: String? = null,
      gstInNumber: String? = null
   ) : this(
      companyName = companyName,
      companyNameError = null,
      userName = userName,
      orgEdition = orgEdition,
      userNameError = null,
      country = country,
      countryError = null,
      city = city,
      cityError = null,
      state = state,
      placeOfSupply = placeOfSupply,
      street = street,
      streetError = null,
      zipCode = zipCode,
      requestFocus = mutableStateOf(false),
      canShowCompanyDetails = mutableStateOf(false),
      selectedDateFormat = selectedDateFormat,
      selectedDateSeparator = selectedDateSeparator,
      gstInNumber = gstInNumber,
      gstInNumberError = null
   )
}
