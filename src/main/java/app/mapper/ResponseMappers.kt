/*
 * Maps item list and item detail responses to ItemEntity and ItemDetails, defaulting a missing
 * quantity to "0.0" and picking tax ids by taxSpecification.
 */
package app.mapper

import app.entity.ItemEntity
import app.model.NetworkItemDetails
import app.model.NetworkItemListDetails
import app.model.item.ItemDetails

fun NetworkItemListDetails.toItemModel() = ItemEntity(itemId, itemName, itemDescription, salesRateFormatted, hsnOrSac)

fun NetworkItemDetails.toDetailModel() = ItemDetails(
    itemId = itemId,
    itemName = itemName,
    itemDescription = itemDescription,
    rate = salesRate,
    salesRateFormatted = salesRateFormatted,
    hsn = hsn,
    itemTaxPreferences = itemTaxPreferences?.mapTo(ArrayList()) { AddressMapper.toTaxModel(it)},
    isTaxable = isTaxable,
    taxExemptionCode = taxExemptionCode,
    taxID = taxID,
    taxName = taxName,
    taxPercentage = taxPercentage,
    itemQuantity = quantity?: "0.0",
    iGst =  itemTaxPreferences?.filter {it.taxSpecification == "inter"}?.singleOrNull()?.taxID,
    gst =  itemTaxPreferences?.filter {it.taxSpecification == "intra"}?.singleOrNull()?.taxID)
