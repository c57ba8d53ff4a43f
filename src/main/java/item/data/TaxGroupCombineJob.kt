/*
 * Builds a tax group from two component taxes already created on the server. When both results
 * succeeded, it posts a group named from the rate text, with the two tax ids as its terms. It then
 * saves the returned group and both components locally and returns the group as a TaxDraft.
 * ItemRepositoryImpl.createTaxGroup calls it from combine, with TaxGroupSaveJob's result as
 * groupResult and TaxGroupFetchJob's as rateResult.
 */
package item.data

import app.mapper.AddressMapper
import app.network.tax.TaxGroupResponse as TaxResponse
import app.items.remote.createTaxGroup
import kotlinx.coroutines.Dispatchers
import app.tax.TaxGroupDto
import invoice.tax.Tax as TaxDraft
import app.network.ApiResult
import app.network.safeApiCall
import app.error.state.ErrorState as AppError
import app.result.Result as Resource

class TaxGroupCombineJob(
    private val repo: ItemRepositoryImpl,
    private val rateText: String?
) {

    suspend operator fun invoke(
        rateResult: ApiResult<TaxResponse>, groupResult: ApiResult<TaxResponse>
    ): Resource<TaxDraft> {

        // Both component taxes must have been created before the group can be built
        if (groupResult !is ApiResult.Success || rateResult !is ApiResult.Success) {
            // When both failed, groupResult's error is the one returned.
            if (groupResult is ApiResult.Failure) {
                return Resource.Error(AppError(groupResult.code, groupResult.errorMessage))
            }
            if (rateResult is ApiResult.Failure) {
                return Resource.Error(AppError(rateResult.code, rateResult.errorMessage))
            }
            return Resource.Error(AppError())
        }

        // For rateText "18" the name is "GST18".
        val name: String = "GST$rateText"

        // Null when rateText is null or not a number; "18" gives 18.0.
        val rate: Double? = rateText?.toDoubleOrNull()

        // Comma-separated ids of the two component taxes
        val terms: String =
            "${groupResult.value.tax?.taxID},${rateResult.value.tax?.taxID}"

        val combined = TaxGroupDto(
            name = name, rate = rate, terms = terms
        )

        val body = combined.toJson()
        // A failure here returns before any local save, so neither component tax is stored
        // locally.
        val data = safeApiCall(Dispatchers.IO) { createTaxGroup(repo.store, body) }
        val group = when (data) {
            is ApiResult.Success -> data.value.taxGroup
            is ApiResult.Failure -> return Resource.Error(AppError(data.code, data.errorMessage))
        }
        val draft = TaxDraft()
        draft.taxName = group?.taxGroupName ?: ""
        draft.taxID = group?.taxGroupId ?: ""
        draft.taxPercentageFormatted = group?.taxGroupPercentage.toString()
        draft.taxPercentage = group?.taxGroupPercentage.toString()
        draft.taxType = group?.taxType
        draft.taxSpecification = "intra"

        // The group is saved first, then the groupResult tax, then the rateResult tax.
        repo.source.processItem(AddressMapper.fromTax(draft))
        repo.source.processItem(groupResult.value.tax?.let { AddressMapper.toTaxEntity(it) })
        repo.source.processItem(rateResult.value.tax?.let { AddressMapper.toTaxEntity(it) })

        return Resource.Success(draft)
    }
}
