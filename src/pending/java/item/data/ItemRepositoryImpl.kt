package item.data

import app.items.datasource.TaxLocalDataSource
import g9.ItemApi
import i1.AddressMapper
import app.model.item.TaxComponents
import kotlinx.coroutines.Dispatchers
import invoice.tax.TaxDraft
import app.network.ApiResult
import app.network.safeApiCall
import app.mapper.TaxGroupMapper
import app.error.state.AppError
import app.result.Resource
import java.io.Serializable

class ItemRepositoryImpl(
    val source: TaxLocalDataSource,
    val store: ItemApi
) {
    suspend fun listTaxGroups(): Serializable {
        // Reads local storage only; the mapped list is cast to Serializable.
        return source.getTaxes().map { AddressMapper.fromTaxEntity(it) } as Serializable
    }

    suspend fun fetchTaxGroup(
        taxId: String,
    ): Resource<TaxDraft?> {
        // Calls createTax with the given taxId; a Success without a tax still inserts null and
        // returns Success(null).
        val data = safeApiCall(Dispatchers.IO) { store.createTax(taxId) }
        val tax = when (data) {
            is ApiResult.Success -> data.data?.tax
            is ApiResult.Error -> return Resource.Error(AppError(data.code, data.message))
        }
        // Keep the local copy in sync with the server response
        source.insertTax(tax?.let { AddressMapper.toTaxEntity(it) })
        return Resource.Success(tax?.let {
            AddressMapper.toTaxDraft(it)
        })
    }

    suspend fun fetchTaxComponents(
        taxId: String
    ): Resource<TaxComponents?> {

        val data = safeApiCall(Dispatchers.IO) { store.fetchTaxComponents(taxId) }

        val response = when (data) {
            is ApiResult.Success -> data.data
            is ApiResult.Error -> return Resource.Error(AppError(data.code, data.message))
        }
        // A null body skips the local save but still returns Success with null components.
        if (response != null) {
            source.saveTaxComponents(response)
        }
        return Resource.Success(response?.components?.let { TaxGroupMapper.toComponents(it) })
    }

    suspend fun fetchTaxName(
        taxId: String
    ): Resource<String?> {

        val data = safeApiCall(Dispatchers.IO) { store.fetchTaxName(taxId) }

        val response = when (data) {
            is ApiResult.Success -> data.data
            is ApiResult.Error -> return Resource.Error(AppError(data.code, data.message))
        }
        // The local tax is removed only after the server call succeeds, even when the body is
        // null.
        source.removeTax(taxId)
        return Resource.Success(response?.taxName)
    }

    suspend fun lookupTaxGroup(
        taxGroupId: String, source: String
    ): Resource<Pair<String?, String?>> {
        // Here source is the String parameter passed to the API, not the local data source.
        val data = safeApiCall(Dispatchers.IO) { store.lookupTaxGroup(taxGroupId, source) }

        val record = when (data) {
            is ApiResult.Success -> data.data
            is ApiResult.Error -> return Resource.Error(AppError(data.code, data.message))
        }
        // The parameter shadows the local data source
        this.source.saveTaxGroup(record?.taxGroup?.let { TaxGroupMapper.toEntity(it) })
        // First is the group id, second the server message; either may be null.
        return Resource.Success(Pair(record?.taxGroup?.groupId, record?.message))
    }
}
