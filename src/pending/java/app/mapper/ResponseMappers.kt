package app.mapper

import app.entity.ItemEntity
import app.model.NetworkItemDetails
import app.model.NetworkItemListDetails
import app.model.item.ItemDetails
import app.util.AddressMapper

/**
 * Arguments are positional, so their order must match the ItemEntity constructor.
 */
fun NetworkItemListDetails.toItemModel() = ItemEntity(itemId, itemName, itemDescription, salesRateFormatted, hsnOrSac)

fun NetworkItemDetails.toDetailModel() = ItemDetails(
    itemId = itemId,
    itemName = itemName,
    itemDescription = itemDescription,
    salesRate = salesRate,
    salesRateFormatted = salesRate,
    hsn = hsn,
    itemTaxPreferences = itemTaxPreferences?.map { AddressMapper.toTaxPreferenceModel(it)},
    isTaxable = isTaxable,
    taxExemptionCode = taxExemptionCode,
    taxExemptionId = taxId,
    taxId = taxId,
    taxName = taxName,
    taxPercentage = taxPercentage,
    taxPercentageValue = quantity?: "0.0",
    taxInterId =  itemTaxPreferences?.filter {it.taxSpecification == "inter"}?.singleOrNull()?.taxID,
    taxIntraId =  itemTaxPreferences?.filter {it.taxSpecification == "intra"}?.singleOrNull()?.taxID)
