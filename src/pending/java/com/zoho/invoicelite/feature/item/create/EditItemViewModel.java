/*
 * Holds an item edit screen's state in two mutable holders, one for the item details and one for
 * the form data. Both change only through compare-and-set retry loops. The screen state starts
 * from the ItemDetails saved under "details" in the SavedStateHandle, and the form state starts
 * from ItemFormState(0). UI events arrive through applyItemEvent and applyFormEvent, while the
 * BaseViewModel overrides onSuccess and onFailure fold request results back into both holders.
 * isCurrencyMatching and getDecimalPlaces read from the preference repository.
 */
package com.zoho.invoicelite.feature.item.create;

import androidx.lifecycle.SavedStateHandle;

import base.BaseViewModel;
import base.RequestState;

import com.airbnb.lottie.d_2;
import com.airbnb.lottie.j0_2;
import com.zoho.accounts.zohoaccounts.f1_2;
import com.zoho.util.CurrencyCodes;

import continuations.Continuation;

import errors.NoMatchingBranchException;

import flows.MutableState;
import flows.ReadOnlyState;

import itemevents.FormEvent;
import itemevents.ItemEvent;

import itemmodel.ItemDetails;

import itemoptions.ItemOption;

import itemrepo.ItemRepository;

import itemstate.ItemFieldErrors;
import itemstate.ItemFormState;
import itemstate.ItemScreenState;

import java.util.ArrayList;

import network.ApiResult;

import prefs.PreferenceRepository;

import unit.UnitValue;

public final class EditItemViewModel extends BaseViewModel {

    public final ItemRepository itemRepo;
    public PreferenceRepository preferenceRepo;

    /**
     * Typed as ReadOnlyState and built from screenState in the constructor, so every write in this
     * class goes through screenState; isCurrencyMatching reads the current details through this
     * field.
     */
    public final ReadOnlyState screenStateFlow;
    public final MutableState screenState;
    public final ReadOnlyState formStateFlow;
    public final MutableState formState;

    public ArrayList<ItemOption> itemList;
    public ArrayList<ItemOption> itemOptions;

    public EditItemViewModel(ItemRepository itemRepo, PreferenceRepository preferenceRepo, SavedStateHandle savedStateHandle) {

        this.itemRepo = itemRepo;
        this.preferenceRepo = preferenceRepo;

        // When the saved state has nothing under "details", details is null, and each details
        // update below then passes null instead of building a new ItemDetails.
        ItemScreenState itemScreenState = new ItemScreenState((ItemDetails)savedStateHandle.get("details"), 30);

        MutableState mutableFormState = d_2.b(new ItemFormState(0));

        this.formState = mutableFormState;
        this.formStateFlow = f1_2.j(mutableFormState);

        MutableState mutableScreenState = d_2.b(itemScreenState);

        this.screenState = mutableScreenState;
        this.screenStateFlow = f1_2.j(mutableScreenState);
    }

    /**
     * Reads the current screen state, builds a replacement for the event type and retries until
     * compareAndSet succeeds against the exact value read, so an update made meanwhile by another
     * caller is not overwritten with stale data.
     */
    public final void applyItemEvent(ItemEvent event) {

        Object obj;
        ItemScreenState next;
        ItemScreenState currentState;
        MutableState screenStateRef = this.screenState;

        // An event type matched by none of the branches throws NoMatchingBranchException before
        // anything is written.
        do {

            obj = screenStateRef.getValue();
            currentState = (ItemScreenState)obj;

            // Text edits (name, description, HSN/SAC code, custom field) also rebuild fieldErrors
            // through ItemFieldErrors.copy, while the tax and rate events pass null for the field
            // errors argument.
            if (event instanceof ItemEvent.NameChanged) {

                String itemName = ((ItemEvent.NameChanged)event).value;
                ItemDetails details = currentState.details;
                // With null details the copy receives null for details, so the typed name has no
                // item to land in.
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, itemName, null, null, null, false, false, null, null, null, null, null, null, 67108861) : null, null, null, null, ItemFieldErrors.copy(currentState.fieldErrors, null, null, null, null, null, null, null, null, null, 510), 14);
            }
            else if (event instanceof ItemEvent.DescriptionChanged) {

                String itemDescription = ((ItemEvent.DescriptionChanged)event).value;
                ItemDetails details = currentState.details;
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, itemDescription, null, null, false, false, null, null, null, null, null, null, 67108859) : null, null, null, null, ItemFieldErrors.copy(currentState.fieldErrors, null, null, null, null, null, null, null, null, null, 509), 14);
            }
            else if (event instanceof ItemEvent.HsnSacCodeChanged) {

                String itemHsnSacCode = ((ItemEvent.HsnSacCodeChanged)event).value;
                ItemDetails details = currentState.details;
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, null, itemHsnSacCode, null, false, false, null, null, null, null, null, null, 67108847) : null, null, null, null, ItemFieldErrors.copy(currentState.fieldErrors, null, null, null, null, null, null, null, null, null, 503), 14);
            }
            else if (event instanceof ItemEvent.TaxChanged) {

                String selectedTax = ((ItemEvent.TaxChanged)event).value;
                ItemDetails details = currentState.details;
                // TaxChanged, TaxIdChanged, TaxSelectionChanged and onSuccess all write into this
                // same argument position of ItemDetails.copy, so the value that arrives last is
                // the one kept.
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, null, null, null, false, false, null, selectedTax, null, null, null, null, 67106815) : null, null, null, null, null, 30);
            }
            else if (event instanceof ItemEvent.TaxIdChanged) {

                String taxId = ((ItemEvent.TaxIdChanged)event).value;
                ItemDetails details = currentState.details;
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, null, null, null, false, false, null, taxId, null, null, null, null, 67106815) : null, null, null, null, null, 30);
            }
            else if (event instanceof ItemEvent.TaxSelectionChanged) {
                ItemDetails details = currentState.details;
                // The checkbox state and the tax value go into one copy, so both change together
                // in a single compareAndSet.
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, null, null, null, false, ((ItemEvent.TaxSelectionChanged)event).checked, null, ((ItemEvent.TaxSelectionChanged)event).value, null, null, null, null, 67106303) : null, null, null, null, null, 30);
            }
            else if (event instanceof ItemEvent.RateChanged) {
                ItemDetails details = currentState.details;
                // A missing rate is stored as "0.0"
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, null, null, null, false, false, null, null, (((ItemEvent.RateChanged)event).value == null ? "0.0" : (String)((ItemEvent.RateChanged)event).value), null, null, null, 67043327) : null, null, null, null, null, 30);
            }
            else if (event instanceof ItemEvent.CustomFieldChanged) {

                String itemCF = ((ItemEvent.CustomFieldChanged)event).value;
                ItemDetails details = currentState.details;
                next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, null, null, null, false, false, itemCF, null, null, null, null, null, 67107839) : null, null, null, null, ItemFieldErrors.copy(currentState.fieldErrors, null, null, null, null, null, null, null, null, null, 495), 14);
            }
            else if (event instanceof ItemEvent.Unchanged) {
                // Rebuilds the screen state without supplying any new value.
                next = ItemScreenState.copy(currentState, null, null, null, null, null, 31);
            }
            else throw new NoMatchingBranchException();

        } while (!screenStateRef.compareAndSet(obj, next));
    }

    /**
     * Uses the same retry pattern over formState. Customer and account id events set their id and
     * rebuild fieldErrors, and any other FormEvent falls to the last branch, which calls copy with
     * only null and false values instead of throwing.
     */
    public final void applyFormEvent(FormEvent event) {

        Object obj;
        ItemFormState next;
        ItemFormState currentState;
        MutableState formStateRef = this.formState;

        do {

            obj = formStateRef.getValue();
            currentState = (ItemFormState)obj;

            if (event instanceof FormEvent.CustomerIdChanged) {
                String itemCustomerId = ((FormEvent.CustomerIdChanged)event).value;
                next = ItemFormState.copy(currentState, itemCustomerId, null, null, null, false, null, null, ItemFieldErrors.copy(currentState.fieldErrors, null, null, null, null, null, null, null, null, null, 447), 254);
            }
            else if (event instanceof FormEvent.AccountIdChanged) {
                String itemAccountId = ((FormEvent.AccountIdChanged)event).value;
                next = ItemFormState.copy(currentState, null, itemAccountId, null, null, false, null, null, ItemFieldErrors.copy(currentState.fieldErrors, null, null, null, null, null, null, null, null, null, 383), 251);
            }
            else next = ItemFormState.copy(currentState, null, null, null, null, false, null, null, null, 511);
        }

        while (!formStateRef.compareAndSet(obj, next));
    }

    /**
     * Connectivity changes leave both state holders untouched here.
     */
    @Override
    public final void onConnectivityChanged(boolean firstFlag, boolean lastFlag) {}

    /**
     * For request code 1 the error goes into the form state's requestState and the screen state is
     * only rebuilt without new values; for any other code the error goes into the screen state's
     * requestState instead.
     */
    @Override
    public final UnitValue onFailure(ApiResult.Failure networkStatus, int requestCode) {

        Object obj;
        ItemScreenState next;
        ItemScreenState currentState;

        MutableState screenStateRef = this.screenState;

        do {

            obj = screenStateRef.getValue();
            currentState = (ItemScreenState)obj;

            if (requestCode == 1) {

                MutableState formStateRef = this.formState;

                // This form update sits inside the screen retry loop, so it runs again each time
                // the outer compareAndSet fails.
                while (true) {
                    Object obj1 = formStateRef.getValue();
                    ItemFormState currentForm = (ItemFormState)obj1;
                    boolean successfully = formStateRef.compareAndSet(obj1, ItemFormState.copy(currentForm, null, null, null, null, false, null, RequestState.copy(currentForm.requestState, null, false, networkStatus.error, false, null, 25), null, 383));

                    if (successfully) break;
                }

                next = ItemScreenState.copy(currentState, null, null, null, null, null, 31);
            }
            else next = ItemScreenState.copy(currentState, null, null, RequestState.copy(currentState.requestState, null, false, networkStatus.error, false, null, 27), null, null, 27);
        } while (!screenStateRef.compareAndSet(obj, next));

        return UnitValue.INSTANCE;
    }

    @Override
    public final Object onSuccess(ApiResult.Success<?> networkResponseWrapper, int requestCode, Continuation<? super UnitValue> continuation) {

        Object response = networkResponseWrapper.data;
        ItemScreenState next;
        ItemScreenState currentState;
        MutableState screenStateRef = this.screenState;

        while (true) {

            Object obj1 = screenStateRef.getValue();
            currentState = (ItemScreenState)obj1;

            ItemOption itemOption;
            if (response instanceof ItemOption) {
                itemOption = (ItemOption)response;
            }
            else itemOption = null;

            String description = null;

            MutableState formStateRef = this.formState;

            while (true) {
                Object obj = formStateRef.getValue();
                ItemFormState currentForm = (ItemFormState)obj;
                // description ends up as itemOption.id, or stays null when the response was not an
                // ItemOption.
                if (itemOption != null) description = itemOption.id;
                boolean success = formStateRef.compareAndSet(obj, ItemFormState.copy(currentForm, null, null, description, null, false, null, RequestState.copy(currentForm.requestState, null, false, null, true, null, 21), null, 375));
                if (success) break;
            }

            ItemDetails details = currentState.details;

            // Built from the details read at the start of this pass, so if the screen
            // compareAndSet fails, the whole pass repeats with fresh values, including the form
            // update.
            next = ItemScreenState.copy(currentState, details != null ? ItemDetails.copy(details, null, null, null, null, false, false, null, (itemOption != null ? itemOption.id : null), null, null, null, null, 67106815) : null, null, null, null, null, 30);

            boolean success = screenStateRef.compareAndSet(obj1, next);

            if (success) break;
        }

        return UnitValue.INSTANCE;
    }

    /**
     * A missing details object or a null currencyCode becomes an empty string, so
     * CurrencyCodes.combine always gets a non-null first argument. The combined value and the
     * repository go to j0_2.a, and its boolean is returned unchanged.
     */
    public final boolean isCurrencyMatching() {

        PreferenceRepository preferenceRepo = this.preferenceRepo;
        ItemDetails details = ((ItemScreenState) this.screenStateFlow.getValue()).details;
        String currencyCode;
        if (details == null || (currencyCode = details.currencyCode) == null) {
            currencyCode = "";
        }
        return j0_2.a(preferenceRepo, CurrencyCodes.combine(currencyCode, this.preferenceRepo.getCurrencyCode()));
    }

    /**
     * Delegates to the repository on every call; nothing is cached here.
     */
    public final int getDecimalPlaces() {
        return this.preferenceRepo.getDecimalPlaces();
    }
}
