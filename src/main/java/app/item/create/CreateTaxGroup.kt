/*
 * Builds two component tax requests at half the stored rate each, CGST plus UTGST or SGST by
 * organisation state code, and submits them with the full rate as one group through the
 * repository.
 */
package app.item.create

import app.codes.CodeTable
import app.settings.ui.NumberFormatUtil
import kotlinx.coroutines.flow.first

suspend fun CreateItemViewModel.createTaxGroup(): Any? {
    val storedTax = taxRateStateFlow.value.taxPercentage

    // Each of the two component taxes carries half of the entered rate
    val halfTax = storedTax?.toDoubleOrNull()?.let { parsed -> parsed / 2 }

    val stateCode = preferenceRepo.getOrgStateCode()
    // State codes listed in CodeTable.codes use UTGST, all others SGST
    val isUnion = stateCode in CodeTable.codes

    val createTaxRequest = if (isUnion) {
        NumberFormatUtil.createTaxJson(
            taxName = "UTGST$halfTax",
            taxPercentage = halfTax.toString(),
            taxSpecificType = "utgst",
        )
    } else {
        NumberFormatUtil.createTaxJson(
            taxName = "SGST$halfTax",
            taxPercentage = halfTax.toString(),
            taxSpecificType = "sgst",
        )
    }

    val taxGroupRequest = NumberFormatUtil.createTaxJson(
        taxName = "CGST${halfTax}",
        taxPercentage = halfTax.toString(),
        taxSpecificType = "cgst",
    )

    // The full, unhalved rate string is also sent, and the call suspends until the flow emits its
    // first value.
    return repository.createTaxGroup(
        createTaxRequest,
        taxGroupRequest,
        taxRateStateFlow.value.taxPercentage,
    ).first()
}
