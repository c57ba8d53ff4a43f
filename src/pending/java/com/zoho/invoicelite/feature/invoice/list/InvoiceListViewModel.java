/*
 * Backs an invoice list screen: it restores the search text and an InvoiceDetailsState (invoice id
 * plus error) from saved state, keeps a paging flow whose first value is an empty static page, and
 * launches paging and search tasks in the view-model scope. When no invoice id is known, it issues
 * request 1 through executeRequest. The BaseViewModel callbacks then write the returned id or the
 * failure's error into detailsState with compare-and-set loops, and uiState is the flow built from
 * detailsState that the constructor and readers consult.
 */
package com.zoho.invoicelite.feature.invoice.list;

import androidx.lifecycle.SavedStateHandle;

import apierror.ApiError;

import apiresult.ApiResult;

import base.BaseViewModel;

import collections.EmptyList;

import com.airbnb.lottie.d_2;
import com.zoho.accounts.zohoaccounts.f1_2;

import coroutines.Continuation;

import flow.MutableStateFlow;
import flow.SingleValueFlow;
import flow.StateFlow;

import intrinsics.Intrinsics;

import invoicedata.InvoiceRepository;

import invoicelist.InvoiceDetailsState;
import invoicelist.InvoiceIdRequest;
import invoicelist.InvoiceListPagingTask;
import invoicelist.InvoiceListSearchTask;

import lang.Unit;

import paging.EmptyPageProvider;
import paging.HintEventReceiver;
import paging.PageUpdate;
import paging.PagedItems;
import paging.UiEventReceiver;

import text.StringsKt;

import viewmodel.ViewModelKt;

public final class InvoiceListViewModel extends BaseViewModel {
    public final MutableStateFlow pagingData;
    /**
     * Starts as the same flow object as pagingData.
     */
    public MutableStateFlow currentPagingData;
    public final MutableStateFlow searchState;
    public SavedStateHandle savedStateHandle;
    public final InvoiceRepository repo;
    public final MutableStateFlow detailsState;
    public final StateFlow uiState;

    public InvoiceListViewModel(InvoiceRepository invoiceRepository, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repo = invoiceRepository;
        this.savedStateHandle = savedStateHandle;
        SingleValueFlow initialEvents = new SingleValueFlow(new PageUpdate.StaticList<>(EmptyList.INSTANCE, null, null));
        UiEventReceiver uiReceiver = PagedItems.DEFAULT_UI_RECEIVER;
        HintEventReceiver hintReceiver = PagedItems.DEFAULT_HINT_RECEIVER;
        EmptyPageProvider pageProvider = EmptyPageProvider.INSTANCE;
        this.pagingData = d_2.b(new PagedItems<>(initialEvents, uiReceiver, hintReceiver, pageProvider));
        this.currentPagingData = this.pagingData;
        // Restores details saved under the details key; without one, both the invoice id and the
        // error start null.
        InvoiceDetailsState invoiceDetailsState = (InvoiceDetailsState) this.savedStateHandle.get("details");
        this.detailsState = d_2.b(invoiceDetailsState == null ? new InvoiceDetailsState(null, null) : invoiceDetailsState);
        this.uiState = f1_2.j(this.detailsState);
        // Search text falls back to an empty string when nothing was saved.
        String str = (String) this.savedStateHandle.get("search_text");
        this.searchState = d_2.b(str == null ? "" : str);
        String invoiceId = ((InvoiceDetailsState) this.uiState.getValue()).invoiceId;
        // A null, empty or whitespace-only id counts as missing, so a restored blank id also
        // triggers the fetch.
        boolean isMissing = invoiceId == null || StringsKt.isBlank(invoiceId);
        if (isMissing) {
            executeRequest(1, false, new InvoiceIdRequest(this, null));
        }
        // Both tasks are launched only after every state flow exists.
        f1_2.V(ViewModelKt.getViewModelScope(this), null, 0, new InvoiceListPagingTask(this, null), 3);
        f1_2.V(ViewModelKt.getViewModelScope(this), null, 0, new InvoiceListSearchTask(this, null), 3);
    }

    /**
     * Stores the failure's error for any request code while keeping the current invoice id.
     */
    @Override // base.BaseViewModel
    public final Unit onRequestError(ApiResult.Failure failure, int requestCode) {
        MutableStateFlow stateFlow = this.detailsState;
        Object expected;
        ApiError error;
        String invoiceId;
        // retry until the state is swapped without a concurrent change
        do {
            Object value;
            expected = value = stateFlow.getValue();
            InvoiceDetailsState invoiceDetailsState = (InvoiceDetailsState) value;
            error = failure.error;
            invoiceId = invoiceDetailsState.invoiceId;
            invoiceDetailsState.getClass();
        } while (!stateFlow.compareAndSet(expected, new InvoiceDetailsState(invoiceId, error)));
        return Unit.INSTANCE;
    }

    @Override // base.BaseViewModel
    public final Object onRequestSuccess(ApiResult.Success<?> result, int requestCode, Continuation<? super Unit> continuation) {
        Object data = result.data;
        // Only request code 1 changes state; other codes return without touching detailsState.
        if (requestCode == 1) {
            MutableStateFlow stateFlow = this.detailsState;
            Object expected;
            String invoiceId;
            ApiError error;
            do {
                Object value;
                expected = value = stateFlow.getValue();
                InvoiceDetailsState invoiceDetailsState = (InvoiceDetailsState) value;
                // Data that is not a String sets the invoice id to null; the existing error is
                // carried over unchanged.
                invoiceId = data instanceof String ? (String) data : null;
                error = invoiceDetailsState.error;
                invoiceDetailsState.getClass();
            } while (!stateFlow.compareAndSet(expected, new InvoiceDetailsState(invoiceId, error)));
        }
        return Unit.INSTANCE;
    }

    /**
     * Loading changes are ignored by this screen.
     */
    @Override // base.BaseViewModel
    public final void onLoadingChanged(boolean showProgress, boolean isLoading) {
    }
}
