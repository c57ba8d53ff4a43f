/*
 * Drives an item form. The constructor restores ItemDetails from saved state, or fetches the item
 * by its saved id as request 1, and then starts an init task. Two flows are shared: uiState, an
 * ItemScreenState holding the details, a FieldState and field errors; and itemFormState, holding
 * the tax percent with its own field state and errors. applyEvent turns user edits into copies of
 * the details. The BaseViewModel callbacks write request results, errors and the loading flag into
 * these flows, and validateTaxPercent checks the form's tax percent. Every flow write here is a
 * compare-and-set retry loop.
 */
package com.zoho.invoicelite.feature.item.create;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import apierror.ApiError;

import apiresult.ApiResult;

import app.BaseApplication;

import base.BaseViewModel;
import base.FieldState;

import com.airbnb.lottie.d_2;
import com.zoho.accounts.zohoaccounts.f1_2;
import com.zoho.invoicegenerator.R;
import com.zoho.util.NumberUtil;

import coroutines.Continuation;

import exceptions.NoWhenBranchMatchedException;

import flow.MutableStateFlow;
import flow.StateFlow;

import intrinsics.Intrinsics;

import itemcreate.FetchItemRequest;
import itemcreate.FieldErrors;
import itemcreate.ItemCreateInitTask;
import itemcreate.ItemFormState;
import itemcreate.ItemScreenState;
import itemcreate.LoadItemOptionsTask;

import itemdata.ItemRepository;

import itemevent.ItemEvent;

import itemmodel.ItemDetails;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import lang.Pair;
import lang.Unit;

import options.SelectOption;

import preferences.PreferenceRepository;

import viewmodel.ViewModelKt;

public final class CreateItemViewModel extends BaseViewModel {
    /**
     * Flow built from itemFormState for readers; writes go through itemFormState itself.
     */
    public final StateFlow itemFormStateFlow;
    /**
     * May be null when item_id was not saved; it is passed unchanged to FetchItemRequest.
     */
    public final String itemId;
    public ArrayList<SelectOption> taxOptions;
    public ArrayList<SelectOption> unitOptions;
    public PreferenceRepository preferenceRepo;
    /**
     * Screen state that every callback and applyEvent update through compare-and-set retries.
     */
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    public final ItemRepository repo;
    public final SavedStateHandle savedStateHandle;
    /**
     * May be null; when a fetch returns no item data, it seeds the new ItemDetails.
     */
    public final String searchText;
    /**
     * Holds the tax percent being validated and the form-level field state and errors, separate
     * from uiState.
     */
    public final MutableStateFlow itemFormState;

    public CreateItemViewModel(ItemRepository itemRepository, PreferenceRepository preferenceRepository, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(preferenceRepository, "preferenceRepo");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repo = itemRepository;
        this.preferenceRepo = preferenceRepository;
        this.savedStateHandle = savedStateHandle;
        this.itemId = (String) savedStateHandle.get("item_id");
        this.searchText = (String) savedStateHandle.get("search_text");
        // A restored ItemDetails skips the fetch below.
        ItemDetails itemDetails = (ItemDetails) savedStateHandle.get("details");
        this.uiState = d_2.b(new ItemScreenState(itemDetails, 30));
        this.uiStateFlow = f1_2.j(this.uiState);
        this.itemFormState = d_2.b(new ItemFormState(0));
        this.itemFormStateFlow = f1_2.j(this.itemFormState);
        // Request 1 fetches the item; onRequestSuccess handles its result and then starts
        // LoadItemOptionsTask.
        if (((ItemScreenState) this.uiState.getValue()).itemDetails == null) {
            executeRequest(1, true, new FetchItemRequest(this, this.itemId, null));
        }
        // Launched after both state flows exist.
        f1_2.V(ViewModelKt.getViewModelScope(this), null, 0, new ItemCreateInitTask(this, null), 3);
    }

    /**
     * Every failure puts failure.error into the screen's FieldState; codes 4 and 5 also rebuild
     * the form state's FieldState, and code 3 may rewrite the error message first. Because the
     * same ApiError object is then stored, the screen state holds the rewritten message.
     */
    @Override // base.BaseViewModel
    public final Unit onRequestError(ApiResult.Failure failure, int requestCode) {
        MutableStateFlow stateFlow = this.uiState;
        Object expected;
        ItemScreenState itemScreenState;
        do {
            Object value;
            expected = value = stateFlow.getValue();
            itemScreenState = (ItemScreenState) value;
            // Codes 4 and 5 take the else branch; code 3 and all other codes leave the form state
            // alone.
            if (requestCode != 4 && requestCode != 5) {
                if (requestCode == 3) {
                    Integer code = failure.error.code;
                    // error code 2049 gets the app's own delete failure message
                    if (code != null && code.intValue() == 2049) {
                        ApiError error = failure.error;
                        BaseApplication application = BaseApplication.appInstance;
                        Context applicationContext = BaseApplication.AppInstance.getInstance().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "AppDelegate.getInstance().applicationContext");
                        error.message = applicationContext.getString(R.string.delete_item_error);
                    }
                }
            } else {
                // This inner loop runs on each pass of the outer loop, so a retried outer swap
                // repeats it.
                MutableStateFlow formStateFlow = this.itemFormState;
                Object expectedForm;
                ItemFormState formState;
                do {
                    Object formValue;
                    expectedForm = formValue = formStateFlow.getValue();
                    formState = (ItemFormState) formValue;
                } while (!formStateFlow.compareAndSet(expectedForm,
                        ItemFormState.copy(formState, null, null, null, null, false, null,
                        FieldState.copy(formState.fieldState, null, false, null, false, null, 29), null, 383)));
            }
        } while (!stateFlow.compareAndSet(expected,
                ItemScreenState.copy(itemScreenState, null, null, FieldState.copy(itemScreenState.fieldState, null, false, failure.error, false, null, 27), null, null, 27)));
        return Unit.INSTANCE;
    }

    /**
     * Builds the next screen state from the request code and the untyped result data; data of an
     * unexpected type is treated as null rather than failing a cast.
     */
    @Override // base.BaseViewModel
    public final Object onRequestSuccess(ApiResult.Success<?> result, int requestCode, Continuation<? super Unit> continuation) {
        Object data = result.data;
        MutableStateFlow stateFlow = this.uiState;
        Object expected;
        ItemScreenState newState;
        do {
            Object value;
            expected = value = stateFlow.getValue();
            ItemScreenState itemScreenState = (ItemScreenState) value;
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode != 3) {
                        if (requestCode != 4) {
                            if (requestCode != 5) {
                                // Codes other than 1 to 5 pass no new values into the copy.
                                newState = ItemScreenState.copy(itemScreenState, null, null, null, null, null, 31);
                            } else {
                                // Code 5 stores the chosen option's id in the ItemDetails slot
                                // that ItemEvent.UnitSelected writes; a null or non-SelectOption
                                // result stores null.
                                SelectOption option = data instanceof SelectOption ? (SelectOption) data : null;
                                MutableStateFlow formStateFlow = this.itemFormState;
                                Object formValue;
                                // The form's FieldState is rebuilt from the screen state's
                                // FieldState, not from the form's own.
                                while (!formStateFlow.compareAndSet(formValue = formStateFlow.getValue(),
                                        ItemFormState.copy((ItemFormState) formValue, null, null, null, null, false, null,
                                        FieldState.copy(itemScreenState.fieldState, null, false, null, true, null, 21), null, 383))) {}
                                // With no details loaded, the details stay null and only the form
                                // state changes.
                                ItemDetails itemDetails = itemScreenState.itemDetails;
                                newState = ItemScreenState.copy(itemScreenState,
                                        itemDetails != null
                                        ? ItemDetails.copy(itemDetails, null, null, null, null, false, false, null, null, null, null,
                                        option != null ? option.id : null, null, 66846719) : null, null, null, null, null, 30);
                            }
                        } else {
                            // Code 4 works like code 5 but writes the option id into the slot that
                            // ItemEvent.TaxSelected writes.
                            SelectOption option = data instanceof SelectOption ? (SelectOption) data : null;
                            MutableStateFlow formStateFlow = this.itemFormState;
                            Object formValue;
                            while (!formStateFlow.compareAndSet(formValue = formStateFlow.getValue(),
                                    ItemFormState.copy((ItemFormState) formValue, null, null, null, null, false, null,
                                    FieldState.copy(itemScreenState.fieldState, null, false, null, true, null, 21), null, 383))) {}
                            ItemDetails itemDetails = itemScreenState.itemDetails;
                            newState = ItemScreenState.copy(itemScreenState,
                                    itemDetails != null
                                    ? ItemDetails.copy(itemDetails, null, null, null, null, false, false, null, null, null,
                                    option != null ? option.id : null, null, null, 66977791) : null, null, null, null, null,
                                    30);
                        }
                    } else {
                        // Code 3 success puts a String result into the screen FieldState as its
                        // message; non-String data gives a null message.
                        String message = data instanceof String ? (String) data : null;
                        newState = ItemScreenState.copy(itemScreenState, null, null, FieldState.copy(itemScreenState.fieldState, null, false, null, true, message, 7), null, null, 27);
                    }
                } else {
                    // Code 2 expects a Pair whose first and second are cast to String; both go
                    // into the screen FieldState, so Pair("x", "Saved") passes "x" and "Saved".
                    Pair pair = data instanceof Pair ? (Pair) data : null;
                    FieldState fieldState = itemScreenState.fieldState;
                    String message = pair != null ? (String) pair.second : null;
                    newState = ItemScreenState.copy(itemScreenState, null, null,
                            FieldState.copy(fieldState, pair != null ? (String) pair.first : null, false, null, true, message, 6), null, null, 27);
                }
            } else {
                ItemDetails itemDetails = data instanceof ItemDetails ? (ItemDetails) data : null;
                // Option loading starts only once the item fetch has succeeded.
                f1_2.V(ViewModelKt.getViewModelScope(this), null, 0, new LoadItemOptionsTask(this, null), 3);
                // A fetch that returns no ItemDetails starts a blank item whose name slot, the one
                // NameChanged writes, holds searchText; for example, searching "Pen" gives a new
                // item with "Pen" there.
                if (itemDetails == null) {
                    itemDetails = new ItemDetails(null, searchText, null, null, null, null, false, null, null, null, null, null, null, null,
                            null, 67108861);
                }
                // The loaded or blank ItemDetails becomes the screen's details.
                newState = ItemScreenState.copy(itemScreenState, itemDetails, null, null, null, null, 30);
            }
        } while (!stateFlow.compareAndSet(expected, newState));
        return Unit.INSTANCE;
    }

    /**
     * Only requests that show progress update the loading flag in the screen FieldState; when
     * showProgress is false, the call changes nothing.
     */
    @Override // base.BaseViewModel
    public final void onLoadingChanged(boolean showProgress, boolean isLoading) {
        if (showProgress) {
            MutableStateFlow stateFlow = this.uiState;
            Object expected;
            ItemScreenState itemScreenState;
            do {
                Object value;
                expected = value = stateFlow.getValue();
                itemScreenState = (ItemScreenState) value;
            } while (!stateFlow.compareAndSet(expected, ItemScreenState.copy(itemScreenState, null, null, FieldState.copy(itemScreenState.fieldState, null, isLoading, null, false, null, 29), null, null, 27)));
        }
    }

    /**
     * Applies one user edit to the item details; when no details are loaded yet, the details stay
     * null but the rest of the state is still recopied.
     */
    public final void applyEvent(ItemEvent event) {
        MutableStateFlow stateFlow = this.uiState;
        Object expected;
        ItemScreenState newState;
        do {
            Object value;
            expected = value = stateFlow.getValue();
            ItemScreenState itemScreenState = (ItemScreenState) value;
            // Name, SKU, product code and HSN code edits also pass fieldErrors through
            // FieldErrors.copy; the other edits pass no new field errors.
            if (event instanceof ItemEvent.NameChanged) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, ((ItemEvent.NameChanged) event).value, null, null, null, false, false, null, null, null, null, null,
                        null, 67108861) : null, null, null, null,
                        FieldErrors.copy(itemScreenState.fieldErrors, null, null, null, null, null, null, null, null, null, 510), 14);
            } else if (event instanceof ItemEvent.SkuChanged) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, null, ((ItemEvent.SkuChanged) event).value, null, null, false, false, null, null, null, null, null,
                        null, 67108859) : null, null, null, null,
                        FieldErrors.copy(itemScreenState.fieldErrors, null, null, null, null, null, null, null, null, null, 509), 14);
            } else if (event instanceof ItemEvent.ProductCodeChanged) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, null, null, ((ItemEvent.ProductCodeChanged) event).value, null, false, false, null, null, null, null, null,
                        null, 67108847) : null, null, null, null,
                        FieldErrors.copy(itemScreenState.fieldErrors, null, null, null, null, null, null, null, null, null, 503), 14);
            } else if (event instanceof ItemEvent.UnitSelected) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, null, null, null, null, false, false, null, null, null, null, ((ItemEvent.UnitSelected) event).value,
                        null, 66846719) : null, null, null, null, null, 30);
            } else if (event instanceof ItemEvent.TaxSelected) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, null, null, null, null, false, false, null, null, null, ((ItemEvent.TaxSelected) event).value, null,
                        null, 66977791) : null, null, null, null, null, 30);
            } else if (event instanceof ItemEvent.DescriptionChanged) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, null, null, null, null, false, false, null, ((ItemEvent.DescriptionChanged) event).value, null, null, null,
                        null, 67106815) : null, null, null, null, null, 30);
            } else if (event instanceof ItemEvent.RateChanged) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                ItemDetails updatedDetails;
                if (itemDetails != null) {
                    String rate = ((ItemEvent.RateChanged) event).value;
                    // A null rate is stored as "0.0", so this event never leaves a null rate in
                    // the details.
                    if (rate == null) {
                        rate = "0.0";
                    }
                    updatedDetails = ItemDetails.copy(itemDetails, null, null, null, null, false, false, null, null, rate, null, null, null, 67043327);
                } else {
                    updatedDetails = null;
                }
                newState = ItemScreenState.copy(itemScreenState, updatedDetails, null, null, null, null, 30);
            } else if (event instanceof ItemEvent.ServiceTypeChanged) {
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, null, null, null, null, ((ItemEvent.ServiceTypeChanged) event).value, false, null, null, null, null, null,
                        null, 67108799) : null, null, null, null, null, 30);
            } else {
                // Any ItemEvent subtype not handled above throws NoWhenBranchMatchedException.
                if (!(event instanceof ItemEvent.HsnCodeChanged)) {
                    throw new NoWhenBranchMatchedException();
                }
                ItemDetails itemDetails = itemScreenState.itemDetails;
                newState = ItemScreenState.copy(itemScreenState,
                        itemDetails != null
                        ? ItemDetails.copy(itemDetails, null, null, null, null, false, false, ((ItemEvent.HsnCodeChanged) event).value, null, null, null, null,
                        null, 67107839) : null, null, null, null,
                        FieldErrors.copy(itemScreenState.fieldErrors, null, null, null, null, null, null, null, null, null, 495), 14);
            }
        } while (!stateFlow.compareAndSet(expected, newState));
    }

    /**
     * Checks the form's taxPercent. On failure, it writes the tax_errormsg_percent error into the
     * form's field errors and returns false; otherwise it returns true with no state change.
     */
    public final boolean validateTaxPercent() {
        ItemFormState itemFormState = (ItemFormState) this.itemFormState.getValue();
        DecimalFormat decimalFormat = NumberUtil.decimalFormat;
        // The value is invalid when NumberUtil rejects the text, when it is above 100, or when it
        // is below -100. BigDecimal.compareTo returns exactly -1, 0 or 1, so "100" and "-100" pass
        // while "100.01" and "-150" fail.
        if (!NumberUtil.isValidNumber(itemFormState.taxPercent, false) || (new BigDecimal(itemFormState.taxPercent).compareTo(new BigDecimal("100")) == 1) || (new BigDecimal(itemFormState.taxPercent).compareTo(new BigDecimal("-100")) == -1)) {
            // Keeps the taxPercent that was checked, read before the loop, while the error is
            // added to the latest form state.
            MutableStateFlow formStateFlow = this.itemFormState;
            Object expected;
            ItemFormState formState;
            do {
                Object value;
                expected = value = formStateFlow.getValue();
                formState = (ItemFormState) value;
            } while (!formStateFlow.compareAndSet(expected,
                    ItemFormState.copy(formState, itemFormState.taxPercent, null, null, null, false, null, null,
                    FieldErrors.copy(formState.fieldErrors, null, null, null, null, null, null, R.string.tax_errormsg_percent, null, null, 447), 254)));
            return false;
        }
        return true;
    }

    /**
     * Reads the precision from the preference repository on each call; nothing is cached here.
     */
    public final int getDecimalPrecision() {
        return this.preferenceRepo.getDecimalPrecision();
    }
}
