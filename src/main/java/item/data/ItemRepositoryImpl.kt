package item.data

import app.items.datasource.ItemBatchProcessor as TaxLocalDataSource
import app.data.local.LocalDataSource as ItemApi
import app.mapper.AddressMapper
import app.model.item.ItemDetails as TaxComponents
import kotlinx.coroutines.Dispatchers
import invoice.tax.Tax as TaxDraft
import app.network.ApiResult
import app.network.safeApiCall
import app.mapper.toDetailModel
import app.mapper.toItemModel
import app.items.remote.createOrEditItem
import app.items.remote.createTax
import app.items.remote.deleteItem
import app.items.remote.getItemDetails
import app.error.state.ErrorState as AppError
import app.result.Result as Resource
import java.io.Serializable
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.items.remote.SearchPagingSource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class ItemRepositoryImpl(
    val source: TaxLocalDataSource,
    val store: ItemApi
) {
    suspend fun listTaxGroups(): Serializable {
        // Reads local storage only; the mapped list is cast to Serializable.
        return source.getTaxes().map { AddressMapper.toTax(it) } as Serializable
    }

    suspend fun fetchTaxGroup(
        taxId: String,
    ): Resource<TaxDraft?> {
        // Calls createTax with the given taxId; a Success without a tax still inserts null and
        // returns Success(null).
        val data = safeApiCall(Dispatchers.IO) { createTax(store, taxId) }
        val tax = when (data) {
            is ApiResult.Success -> data.value.tax
            is ApiResult.Failure -> return Resource.Error(AppError(data.code, data.errorMessage))
        }
        // Keep the local copy in sync with the server response
        source.processItem(tax?.let { AddressMapper.toTaxEntity(it) })
        return Resource.Success(tax?.let {
            AddressMapper.toTaxModel(it)
        })
    }

    suspend fun fetchTaxComponents(
        taxId: String?
    ): Resource<TaxComponents?> {

        val data = safeApiCall(Dispatchers.IO) { getItemDetails(store, taxId) }

        val response = when (data) {
            is ApiResult.Success -> data.value
            is ApiResult.Failure -> return Resource.Error(AppError(data.code, data.errorMessage))
        }
        // A null body skips the local save of the edit page's taxes but still returns Success(null).
        if (response != null) {
            response.taxes?.forEach { source.processItem(AddressMapper.toTaxEntity(it)) }
        }
        return Resource.Success(response?.item?.toDetailModel())
    }

    suspend fun fetchTaxName(
        taxId: String
    ): Resource<String?> {

        val data = safeApiCall(Dispatchers.IO) { deleteItem(store, taxId) }

        val response = when (data) {
            is ApiResult.Success -> data.value
            is ApiResult.Failure -> return Resource.Error(AppError(data.code, data.errorMessage))
        }
        // The local item is removed only after the server call succeeds, even when the body is
        // null.
        source.deleteItem(taxId)
        return Resource.Success(response?.message)
    }

    suspend fun lookupTaxGroup(
        taxGroupId: String, source: String?
    ): Resource<Pair<String?, String?>> {
        // Here source is the String parameter passed to the API, not the local data source.
        val data = safeApiCall(Dispatchers.IO) { createOrEditItem(source, store, taxGroupId) }

        val record = when (data) {
            is ApiResult.Success -> data.value
            is ApiResult.Failure -> return Resource.Error(AppError(data.code, data.errorMessage))
        }
        // The parameter shadows the local data source
        record?.item?.let { this.source.processList(arrayListOf(it.toItemModel()), 0) }
        // First is the item id, second the server message; either may be null.
        return Resource.Success(Pair(record?.item?.itemId, record?.message))
    }

    /**
     * Creates the two halves of a GST rate (the state tax, then the central tax) and then the group
     * that joins them; the flow gives the group, or the first error.
     */
    fun createTaxGroup(stateTaxJson: String, centralTaxJson: String, rateText: String?) = combine(
        flow { TaxGroupFetchJob(this@ItemRepositoryImpl, stateTaxJson)(this) },
        flow { TaxGroupSaveJob(this@ItemRepositoryImpl, centralTaxJson)(this) }
    ) { rateResult, groupResult -> TaxGroupCombineJob(this@ItemRepositoryImpl, rateText)(rateResult, groupResult) }

    /** The item list: pages of the Room table, which the mediator fills from the API. */
    @OptIn(ExperimentalPagingApi::class)
    fun getAllItems() = Pager(
        PagingConfig(pageSize = 200), remoteMediator = ItemRemoteMediator(source, store),
        pagingSourceFactory = MediatorOwnerProvider(this)
    ).flow

    /** The items that match the search text, paged straight from the API. */
    fun getFilteredItems(searchText: String) = Pager(PagingConfig(pageSize = 200)) { SearchPagingSource(store, searchText) }.flow

    /** The exemption reasons a line item may take, as the edit page stored them. */
    suspend fun getTaxExemptionExecute(): List<String> = source.getTaxExemptions()
}
