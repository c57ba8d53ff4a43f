/*
 * Builds the JSON body for saving an item, passes it with the view model's itemId to
 * repository.lookupTaxGroup, and returns that result. Name, rate and description are always put.
 * Tax fields are added only for a tax-registered user, and which fields depends on the tax region.
 * If details are null, orEmpty turns the missing body into an empty string.
 */
package app.item.create

import app.model.item.ItemDetails
import app.session.Country
import app.result.Result
import org.json.JSONArray
import org.json.JSONObject

class SendItemRequestContinuation(
    private val viewModel: TaxSettingsViewModel,
    private val details: ItemDetails?
) {

    suspend operator fun invoke(): Result<Pair<String?, String?>> {
        val repository = viewModel.repository
        val isTaxEnabled = viewModel.preferenceRepo.isTaxRegistered
        val country = viewModel.preferenceRepo.getTaxRegion()
        val apiBody = details?.let { details ->
            JSONObject().apply {
                put("name", details.itemName)
                put("rate", details.rate)
                // With org.json, putting a null value removes the key, so a null description, hsn
                // or exemption code is left out of the body.
                put("description", details.itemDescription)

                if(isTaxEnabled){
                    when(country){
                        Country.india -> {
                            put("hsn_or_sac", details.hsn)
                            put("is_taxable", details.isTaxable)
                            // A taxable India item sends its tax preference list, and a
                            // non-taxable one sends its exemption code instead. If the preference
                            // list is null, no item_tax_preferences key is added.
                            if(details.isTaxable) {
                                details.itemTaxPreferences?.let { taxPreferences ->
                                    JSONArray().also {
                                        // The array entries follow the list order, which is inter
                                        // then intra when the list was built on save.
                                        repeat(taxPreferences.size) { index ->
                                            val item =  JSONObject().apply {
                                                put("tax_id", taxPreferences[index].taxId)
                                                put("tax_specification", taxPreferences[index].taxSpecification)
                                            }
                                            it.put(item)
                                        }
                                    }.also {
                                        put("item_tax_preferences", it)
                                    }
                                }
                            }else{
                                put("tax_exemption_code", details.taxExemptionCode)
                            }
                        }
                        // For these regions the exemption code is sent even when the item is
                        // taxable.
                        Country.uae, Country.uk, Country.canada -> {
                            put("is_taxable", details.isTaxable)
                            put("tax_exemption_code", details.taxExemptionCode)
                        }

                        // For these regions is_taxable and tax_id are sent only when taxID is set,
                        // so without it no tax field goes out.
                        Country.saudiarabia, Country.bahrain, Country.oman, Country.kuwait, Country.qatar -> {
                            details.taxID?.let {
                                put("is_taxable", details.isTaxable)
                                put("tax_id", it)
                            }
                        }

                        // For these regions is_taxable is never sent, and tax_id is sent only when
                        // taxID is present.
                        Country.australia, Country.us, Country.global -> {
                            details.taxID?.let { put("tax_id", it) }
                        }
                        else -> {}
                    }
                }
            }.toString()
        }.orEmpty()
        return repository.lookupTaxGroup(apiBody, viewModel.itemId)
    }
}
