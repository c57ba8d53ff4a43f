/*
 * Holds the state of an item-picker screen: a map from chosen item ids to quantity strings, the
 * number of chosen items as Compose snapshot state, a search text flow, and a paging flow whose
 * first value is an empty static page. The module name comes from saved state, and an
 * AutoCompleteInitTask is launched in the view-model scope once every field is set.
 */
package com.zoho.invoicelite.feature.invoice.autocomplete;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import autocompletedata.AutoCompleteRepository;

import autocompletetasks.AutoCompleteInitTask;

import collections.EmptyList;

import com.airbnb.lottie.d_2;
import com.zoho.accounts.zohoaccounts.f1_2;
import com.zoho.util.NumberUtil;

import flow.MutableStateFlow;
import flow.SingleValueFlow;

import intrinsics.Intrinsics;

import java.math.BigDecimal;
import java.util.HashMap;

import paging.EmptyPageProvider;
import paging.HintEventReceiver;
import paging.PageUpdate;
import paging.PagedItems;
import paging.UiEventReceiver;

import state.SnapshotStateKt;

import viewmodel.ViewModelKt;

public final class AutoCompleteViewModel extends ViewModel {
    /**
     * Set only when a positive quantity is stored; removing an item leaves it unchanged.
     */
    public boolean hasChanges;
    /**
     * Starts as the same flow object as pagingData.
     */
    public MutableStateFlow currentPagingData;
    public final ParcelableSnapshotMutableState itemCount;
    public final HashMap<String, String> itemQuantities;
    public final String moduleName;
    public final MutableStateFlow pagingData;
    public final AutoCompleteRepository repo;
    public final MutableStateFlow searchText;

    public AutoCompleteViewModel(AutoCompleteRepository autoCompleteRepo, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(autoCompleteRepo, "autoCompleteRepo");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repo = autoCompleteRepo;
        // Empty static page used as the first value of the paging flow.
        SingleValueFlow initialEvents = new SingleValueFlow(new PageUpdate.StaticList<>(EmptyList.INSTANCE, null, null));
        UiEventReceiver uiReceiver = PagedItems.DEFAULT_UI_RECEIVER;
        HintEventReceiver hintReceiver = PagedItems.DEFAULT_HINT_RECEIVER;
        EmptyPageProvider pageProvider = EmptyPageProvider.INSTANCE;
        pagingData = d_2.b(new PagedItems<>(initialEvents, uiReceiver, hintReceiver, pageProvider));
        currentPagingData = this.pagingData;
        String str = (String) savedStateHandle.get("module_constant");
        // A missing module_constant key gives an empty module name rather than null.
        this.moduleName = str == null ? "" : str;
        this.itemQuantities = new HashMap<>();
        this.searchText = d_2.b("");
        BigDecimal bigDecimal = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
        this.itemCount = SnapshotStateKt.mutableStateOf(bigDecimal);
        // Launched last, so the task sees every field already initialised.
        f1_2.V(ViewModelKt.getViewModelScope(this), null, 0, new AutoCompleteInitTask(this, null), 3);
    }

    public final void updateItemQuantity(String itemID, String itemQuantity) {
        Intrinsics.checkNotNullParameter(itemID, "itemID");
        Intrinsics.checkNotNullParameter(itemQuantity, "itemQuantity");
        // Quantities of zero or below drop the item: "0" or "-2" remove it, while "1.5" stores it.
        if (NumberUtil.toBigDecimal(itemQuantity).compareTo(BigDecimal.ZERO) <= 0) {
            this.itemQuantities.remove(itemID);
        } else {
            this.hasChanges = true;
            this.itemQuantities.put(itemID, itemQuantity);
        }
        // itemCount is the number of distinct items, not the summed quantity: quantities {a: "2",
        // b: "3"} give 2.
        BigDecimal bigDecimal = new BigDecimal(this.itemQuantities.size());
        this.itemCount.setValue(bigDecimal);
    }
}
