package item.data

import i1.AddressMapper
import app.network.tax.TaxResponse
import kotlinx.coroutines.Dispatchers
import app.tax.TaxGroupDto
import invoice.tax.TaxDraft
import app.network.ApiResult
import app.network.safeApiCall
import app.error.state.AppError
import app.result.Resource

class TaxGroupCombineJob(
    private val repo: ItemRepositoryImpl,
    private val rateText: String?
) {

    suspend operator fun invoke(
        rateResult: ApiResult<TaxResponse>, groupResult: ApiResult<TaxResponse>
    ): Resource<TaxDraft> {

        // Both component taxes must have been created before the group can be built
        if (groupResult !is ApiResult.Success || rateResult !is ApiResult.Success) {
            // The group error is checked first, so when both calls fail its code and message are
            // reported.
            if (groupResult is ApiResult.Error) {
                return Resource.Error(AppError(groupResult.code, groupResult.message))
            }
            if (rateResult is ApiResult.Error) {
                return Resource.Error(AppError(rateResult.code, rateResult.message))
            }
            return Resource.Error(AppError())
        }

        // For rateText "18" this gives name "GST18" and rate 18.0; text that is not a number gives
        // a null rate.
        val name: String = "GST$rateText"

        val rate: Double? = rateText?.toDoubleOrNull()

        // Comma-separated ids of the two component taxes
        val terms: String =
            "${groupResult.data?.tax?.taxId},${rateResult.data?.tax?.taxId}"

        val combined = TaxGroupDto(
            name = name, rate = rate, terms = terms
        )

        val body = combined.toJson()
        val data = safeApiCall(Dispatchers.IO) { repo.store.createTaxGroup(body) }
        // On failure this returns before anything is written locally.
        val group = when (data) {
            is ApiResult.Success -> data.data?.taxGroup
            is ApiResult.Error -> return Resource.Error(AppError(data.code, data.message))
        }
        val draft = TaxDraft()
        // percentage.toString() yields "null" when the group or its percentage is absent.
        draft.taxName = group?.name ?: ""
        draft.taxId = group?.id
        draft.displayPercentage = group?.percentage.toString()
        draft.percentage = group?.percentage.toString()
        draft.taxType = group?.type
        draft.taxSpecification = "intra"

        // The draft is stored before both component taxes; a missing tax passes null to insertTax.
        repo.source.insertTax(AddressMapper.draftToEntity(draft))
        repo.source.insertTax(groupResult.data?.tax?.let { AddressMapper.toTaxEntity(it) })
        repo.source.insertTax(rateResult.data?.tax?.let { AddressMapper.toTaxEntity(it) })

        return Resource.Success(draft)
    }
}
