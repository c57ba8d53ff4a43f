/*
 * Holds the autocomplete screen's paged results and the user's picks. Both loaders write
 * filteredResults and share one job slot, so a newer load, filtered or not, cancels the older
 * collector. Picks live in quantities and selectedIds, which setItemQuantity keeps in step while
 * it publishes the pick count in quantity.
 */
package app.autocomplete

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import id.AutoCompleteObj
import data.autocomplete.mediator.AutoCompleteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import app.settings.ui.NumberFormatUtil.toBigDecimalOrZero

class AutoCompleteViewModel(
    private val autoCompleteRepo: AutoCompleteRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val filteredResults = MutableStateFlow<PagingData<AutoCompleteObj>>(PagingData.empty())
    val resultsFlow = filteredResults
    val module = savedStateHandle.get<String>("module_constant") ?: ""
    /**
     * Maps item id to the quantity text entered, and an id stays here only while its quantity is
     * above zero.
     */
    val quantities = HashMap<String, String>()
    /**
     * Ids in the order first picked, with no duplicates because an id is added only when
     * quantities lacks it.
     */
    val selectedIds = ArrayList<String>()
    /**
     * Only ever set to true in this class.
     */
    var hasChanges = false
    val query = MutableStateFlow("")
    /** The screen's names for the shown results and the search text. */
    val autoCompleteItems get() = resultsFlow
    val searchQuery get() = query
    /**
     * Counts picked ids, not their summed quantities.
     */
    val quantity = mutableStateOf(BigDecimal.ZERO)
    private var loadJob: Job? = null

    init {
        getAutoCompleteData()
    }

    /**
     * Each call cancels the previous loader's collector, so only the latest load writes
     * filteredResults.
     */
    fun getAutoCompleteData() = viewModelScope.launch {
        autoCompleteRepo.getAutoCompleteData(module).cachedIn(viewModelScope).collectLatest { pagingData ->
            filteredResults.value = pagingData.map { it.toObj() }
        }
    }.also { loadJob?.cancel(); loadJob = it }

    fun getFilteredList() = viewModelScope.launch {
        // Reads the query once at launch, so later typing needs another call to take effect.
        autoCompleteRepo.getFilteredList(module, query.value).cachedIn(viewModelScope).collectLatest { pagingData ->
            filteredResults.value = pagingData.map { it.toObj() }
        }
    }.also { loadJob?.cancel(); loadJob = it }

    fun setItemQuantity(itemID: String, itemQuantity: String) {
        // Example: "a"→"2" then "b"→"3" gives quantity 2, and then "a"→"0" removes a and gives 1.
        // Setting an existing id again changes its text without reordering selectedIds.
        if (itemQuantity.toBigDecimalOrZero() > BigDecimal.ZERO) {
            hasChanges = true
            if (!quantities.containsKey(itemID)) {
                selectedIds.add(itemID)
            }
            quantities[itemID] = itemQuantity
        } else {
            quantities.remove(itemID)
            selectedIds.remove(itemID)
        }
        quantity.value = BigDecimal(quantities.size)
    }
}
