/*
 * Backs the create-customer screen with two state flows: one for the customer being edited and one
 * for a separate saved-address form. On creation it seeds the customer from SavedStateHandle and
 * starts background loads tagged with step numbers (1 to 7). handleSuccessResult and reduce switch
 * on those numbers to fold results and errors into state. User edits arrive through handleAction
 * and onFormEvent, and every customer-state write goes through a compareAndSet retry loop or
 * update so concurrent writers do not lose changes.
 */
package com.zoho.invoicelite.feature.contact.creation

import actions.CreateCustomerAction
import addressbook.SavedAddress
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.AppDelegate
import base.BaseViewModel
import com.zoho.invoicegenerator.R
import customer.CreateCustomerState
import customer.Flagged
import customer.fetchStatesFor
import customer.loadContactDetails
import customer.loadCurrencyCodes
import customer.loadForStep
import customer.loadFormOptions
import customer.loadStatesFor
import customer.watchFormState
import events.FormEvent
import itemform.ItemFormState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Contact
import network.Outcome
import preferences.PreferenceRepository
import repository.ItemRepository

class CreateCustomerViewModel(
    private val contactRepo: ItemRepository,
    private var preferenceRepo: PreferenceRepository,
    private var savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var addresses: ArrayList<SavedAddress>
    /**
     * Null when the key is absent from the saved state.
     */
    private val contactId: String? = savedStateHandle.get("contact_id")
    /**
     * Used only as the fallback name when step 1 yields no Contact.
     */
    private val searchText: String? = savedStateHandle.get("search_text")

    /**
     * Email and phone live beside the contact rather than inside it, and a null "details" entry is
     * what triggers the contact load in init.
     */
    val mutableState: MutableStateFlow<CreateCustomerState> = MutableStateFlow(
        CreateCustomerState(
            contact = savedStateHandle["details"],
            email = savedStateHandle["email"],
            phone = savedStateHandle["phone"]
        )
    )
    /**
     * Read-only views of the two mutable flows; collectors observe these while this class writes
     * through the mutable ones.
     */
    val state: StateFlow<CreateCustomerState> = mutableState.asStateFlow()
    private val mutableAddressState = MutableStateFlow(ItemFormState())
    val addressState: StateFlow<ItemFormState> = mutableAddressState.asStateFlow()
    init {
        if (state.value.contact == null) {
            // Runs only when no contact was passed in; its success lands in the step 1 branch of
            // handleSuccessResult.
            runStep(1, true) {
                contactRepo.loadContactDetails(this@CreateCustomerViewModel)
            }
        }
        // Marks the form as loading and starts step 2, whose success replaces loadingState with
        // the loaded list and a false flag.
        setLoading(true)
        // Both conditions must hold, and the loaded list is written to countries by the step 4
        // branch.
        if (preferenceRepo.isIndia() && getStatus() == 7) {
            runStep(4, false) {
                contactRepo.loadStatesFor(this@CreateCustomerViewModel, "India")
            }
        }

        viewModelScope.launch {
            contactRepo.watchFormState(this@CreateCustomerViewModel,)
        }
    }

    /**
     * Re-read from preferences on every call, so two calls can differ if the preference changes in
     * between.
     */
    fun getStatus(): Int {
        return preferenceRepo.currentStatus()
    }

    /**
     * Both defaults go unused here: init passes true and the message stays empty.
     */
    private fun setLoading(loading: Boolean = false, message: String = "") {
        mutableState.update { it.copy(loadingState = Flagged(loading)) }
        runStep(2, false) {
            contactRepo.loadFormOptions(this@CreateCustomerViewModel, message)
        }
    }

    @Suppress("ComplexMethod")
    override suspend fun handleSuccessResult(
        outcome: Outcome.Success<*>,
        step: Int
    ) {
        // Compare-and-set retry: the new state is rebuilt from a fresh snapshot until no other
        // update slipped in between. The step 1 side effects run on the first pass only.
        var stepOneStarted = false
        while (true){
            val currentState: CreateCustomerState = mutableState.value
            // The payload is untyped, so each branch casts it with as? and falls back to null or a
            // default when the type differs.
            val result: Any? = outcome.data

                val newState: CreateCustomerState = when (step) {
                    1 -> {
                        // Fall back to the default country when the contact has none
                        val countryName = if (result is Contact && !result.address?.country.isNullOrBlank()) {
                            result.address?.country ?: ""
                        } else {
                            preferenceRepo.defaultCountry()
                        }
                        // selectCountry and the primary-person update below both write
                        // mutableState, so the first compareAndSet fails against the stale
                        // snapshot and the loop runs again. The flag stops those side effects and
                        // the launches from repeating on the retry.
                        if (!stepOneStarted) selectCountry(countryName)
                        if (!stepOneStarted) viewModelScope.launch {
                            contactRepo.loadCurrencyCodes(this@CreateCustomerViewModel)
                        }
                        val status = getStatus()
                        // Only statuses 9, 10, 11 and 13 trigger the extra step-specific load.
                        if (!stepOneStarted && (status == 9 || status == 10 || status == 11 || status == 13)) {
                            val currentStatus = getStatus()
                            viewModelScope.launch { contactRepo.loadForStep(currentStatus, this@CreateCustomerViewModel) }
                        }
                        // Every contact person flagged primary overwrites email and phone, so with
                        // several primaries the last one in the list wins.
                        if (!stepOneStarted && result is Contact) {
                            result.contactPersons?.forEach {
                                if (it.primary){
                                    mutableState.update { current ->
                                        current.copy(email = it.email, phone = it.phone)
                                    }
                                }
                            }
                        }
                        stepOneStarted = true
                        // A non-Contact result yields a fresh Contact named with searchText, which
                        // may be null.
                        currentState.copy(
                            contact = if (result is Contact) result else Contact(name = searchText)
                        )
                    }
                    // first() suspends until the flow emits once and throws NoSuchElementException
                    // if it completes empty; a result that is not a Flow stores null.
                    2 -> currentState.copy(
                        loadingState = Flagged((result as? Flow<List<*>>)?.first(), false)
                    )
                    3 -> currentState.copy(
                        paymentTerms = Flagged((result as? Flow<List<*>>)?.first(), false)
                    )
                    4 -> currentState.copy(
                        countries = Flagged((result as? Flow<List<*>>)?.first(), false),
                    )
                    // Expects a Pair of street and message; a non-Pair result clears both but
                    // still marks the address touched.
                    5 -> {
                        val pair = result as? Pair<*, *>
                        currentState.copy(
                            address = currentState.address.copy(
                                street = pair?.first as String?,
                                touched = true,
                                message = pair?.second as String?,
                            )
                        )
                    }
                    6 -> currentState.copy(
                        address = currentState.address.copy(touched = true, message = result as? String)
                    )
                    // The address form copies the customer address from this pass's snapshot
                    // rather than its own previous address; this update repeats on each retry
                    // pass.
                    7 -> {
                        mutableAddressState.update {
                            it.copy(address = currentState.address.copy(showErrors = false, touched = true))
                        }
                        val newAddress = result as? SavedAddress
                        // addressId becomes null when the result is not a SavedAddress, and
                        // nothing changes when there is no contact.
                        currentState.copy(contact = currentState.contact?.copy(addressId = newAddress?.id))
                    }
                    else -> currentState.copy()
                }
                // compareAndSet compares with equals, so an equal state written concurrently still
                // counts as a match and ends the loop.
                if (mutableState.compareAndSet(currentState, newState)) return
        }
    }

    @Suppress("ComplexCondition")
    override fun reduce(outcome: Outcome.Error, step: Int) {
        while (true) {
            val currentState: CreateCustomerState = mutableState.value
            // For step 6 with response code 3000, the server message is replaced by a localized
            // string before it is stored. The replacement gives the same result on each retry.
            if (step == 6 && outcome.response.code == 3000) {
                outcome.response.message =
                    AppDelegate.getInstance().applicationContext.getString(R.string.delete_customer_error)
            }
            // Step 7 errors go to the address form with errors hidden, leaving the customer state
            // unchanged. Every other step's error is attached to the customer's address.
            val newState: CreateCustomerState = if (step == 7) {
                mutableAddressState.update {
                    it.copy(address = it.address.copy(showErrors = false, response = outcome.response))
                }
                currentState.copy()
            }else currentState.copy(address = currentState.address.copy(response = outcome.response))

            if (mutableState.compareAndSet(currentState, newState)) return
        }
    }

    /**
     * When enabled is false the call does nothing; otherwise showErrors takes the loading value.
     */
    override fun updateLoading(enabled: Boolean, loading: Boolean) {
        if (enabled) {
            mutableState.update { it.copy(address = it.address.copy(showErrors = loading)) }
        }
    }

    /**
     * Clears the chosen state, since it belongs to the old country, and marks paymentTerms as
     * loading until step 3 replaces it with the fetched list. A contact with a null address keeps
     * its address as null.
     */
    fun selectCountry(countryName: String) {
        mutableState.update {
            it.copy(
                contact = it.contact?.copy(address = it.contact.address?.copy(state = "")),
                paymentTerms = Flagged(true)
            )
        }
        runStep(3, false) {
            contactRepo.fetchStatesFor(this@CreateCustomerViewModel,countryName, tmpImplementation = true, acceptCode = true,)
        }
    }

    /**
     * Each action rewrites one field from a fresh snapshot and retries if another writer got in
     * first. Contact edits are dropped while the contact is null, and most of them also clear a
     * validation error.
     */
    fun handleAction(action: CreateCustomerAction) {
        while (true){
            val currentState: CreateCustomerState = mutableState.value
            val currentData = currentState.contact
            val newState =
                when (action) {
                    is CreateCustomerAction.NameChanged -> currentState.copy(
                        contact = currentData?.copy(name = action.value),
                        validation = currentState.validation.copy(nameError = null)
                    )
                    is CreateCustomerAction.EmailChanged -> currentState.copy(
                        email = action.value,
                        validation = currentState.validation.copy(emailError = null)
                    )
                    is CreateCustomerAction.PhoneChanged -> currentState.copy(
                        phone = action.value
                    )
                    is CreateCustomerAction.CityChanged -> currentState.copy(
                        contact = currentData?.copy(
                            address = currentData.address?.copy(
                                city = action.value
                            )
                        )
                    )
                    is CreateCustomerAction.CountryChanged -> currentState.copy(
                        contact = currentData?.copy(
                            address = currentData.address?.copy(country = action.value)
                        )
                    )
                    is CreateCustomerAction.CompanyChanged -> currentState.copy(
                        contact = currentData?.copy(company = action.value),
                        validation = currentState.validation.copy(companyError = null)
                    )
                    is CreateCustomerAction.CurrencyChanged -> currentState.copy(
                        contact = currentData?.copy(currency = action.value),
                        validation = currentState.validation.copy(companyError = null)
                    )
                    is CreateCustomerAction.WebsiteChanged -> currentState.copy(
                        contact = currentData?.copy(website = action.value)
                    )
                    is CreateCustomerAction.StateChanged -> currentState.copy(
                        contact = currentData?.copy(
                            address = currentData.address?.copy(
                                state = action.value
                            )
                        )
                    )
                    is CreateCustomerAction.StreetChanged -> currentState.copy(
                        contact = currentData?.copy(
                            address = currentData.address?.copy(
                                street = action.value
                            )
                        )
                    )
                    is CreateCustomerAction.ZipChanged -> currentState.copy(
                        contact = currentData?.copy(
                            address = currentData.address?.copy(
                                zip = action.value
                            )
                        )
                    )
                    is CreateCustomerAction.TaxableChanged -> currentState.copy(
                        contact = currentData?.copy(taxable = action.value)
                    )
                    is CreateCustomerAction.AddressIdChanged -> currentState.copy(
                        contact = currentData?.copy(addressId = action.value),
                        validation = currentState.validation.copy(companyError = null)
                    )
                    is CreateCustomerAction.TaxNumberChanged -> currentState.copy(
                        contact = currentData?.copy(taxNumber = action.value),
                        validation = currentState.validation.copy(taxNoError = null)
                    )
                    is CreateCustomerAction.NotesChanged -> currentState.copy(
                        contact = currentData?.copy(notes = action.value),
                        validation = currentState.validation.copy(addressError = null)
                    )
                }
            if (mutableState.compareAndSet(currentState, newState)) return
        }
    }

    /**
     * Touches only the address form state; each event sets exactly one field of it.
     */
    fun onFormEvent(event: FormEvent) {
        mutableAddressState.update {
            when (event) {
                is FormEvent.NameChanged -> it.copy(name = event.value)
                is FormEvent.CodeChanged -> it.copy(code = event.value)
                is FormEvent.LabelChanged -> it.copy(label = event.value)
                is FormEvent.DefaultChanged -> it.copy(isDefault = event.value)
            }
        }
    }
}
