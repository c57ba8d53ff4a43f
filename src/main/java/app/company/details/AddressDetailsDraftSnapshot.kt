/*
 * Holds a Serializable copy of the company details form's entered values. It is built from a
 * CompanyDetailsScreenData and turned back into one with toDetails. Only the value fields are
 * kept: the error fields and the two MutableState flags are not part of the snapshot.
 */
package app.company.details

import java.io.Serializable

data class AddressDetailsDraftSnapshot(
   val companyName: String?,
   val userName: String?,
   val orgEdition: Int,
   val country: String?,
   val city: String?,
   val state: String?,
   val placeOfSupply: String?,
   val street: String?,
   val zipCode: String?,
   val selectedDateFormat: String?,
   val selectedDateSeparator: String?,
   val gstInNumber: String?
) : Serializable {

   constructor(
      details: CompanyDetailsScreenData
   ) : this(
      companyName = details.companyName,
      userName = details.userName,
      orgEdition = details.orgEdition,
      country = details.country,
      city = details.city,
      state = details.state,
      placeOfSupply = details.placeOfSupply,
      street = details.street,
      zipCode = details.zipCode,
      selectedDateFormat = details.selectedDateFormat,
      selectedDateSeparator = details.selectedDateSeparator,
      gstInNumber = details.gstInNumber
   )

   /**
    * Goes through the defaulted secondary constructor, so the result has every error null and
    * fresh requestFocus and canShowCompanyDetails states set to false, whatever they were when the
    * snapshot was taken.
    */
   fun toDetails(): CompanyDetailsScreenData {
      return CompanyDetailsScreenData(
         companyName = companyName,
         userName = userName,
         orgEdition = orgEdition,
         country = country,
         city = city,
         state = state,
         placeOfSupply = placeOfSupply,
         street = street,
         zipCode = zipCode,
         selectedDateFormat = selectedDateFormat,
         selectedDateSeparator = selectedDateSeparator,
         gstInNumber = gstInNumber
      )
   }
}
