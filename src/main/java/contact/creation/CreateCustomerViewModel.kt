/*
 * Keeps the customer form's state and the new-tax dialog's state in two flows, `state` and
 * `addressState`. Both are filled from the SavedStateHandle and from numbered requests sent
 * through sendApiRequest. The same numbers come back as viewType in handleSuccess and showError,
 * which pick the field each result or error updates. Construction fetches the details when none
 * were passed, loads the country list and, in India, the place of supply list. User edits come
 * through handleInput and handleAddressEvent, and each edit is a copy of the state made inside
 * update.
 */
package contact.creation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contact.paging.CustomerRepository
import app.customer.CustomerDetails
import app.customer.Address
import event.CountryEvent
import tax.TaxDetailsState
import app.organization.change.OrganizationChange
import app.preferences.PreferenceRepository
import app.result.Result
import app.session.Country
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import core.viewmodel.BaseViewModel
import invoice.tax.Tax
import item.change.TaxChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the state of the create customer screen.
 */
class CreateCustomerViewModel(
  val contactRepository: CustomerRepository,
  val preferenceRepository: PreferenceRepository,
  val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

  /**
   * Null when the argument is absent; deleteCustomer then sends an empty id.
   */
  val contactId = savedStateHandle.get<String>("contact_id")
  /**
   * Read once, at construction, so a later setSearchText does not change it; request 1 uses it as
   * the name of a new customer when no details come back.
   */
  private val searchText = savedStateHandle.get<String>("search_text")
  /**
   * Details, email and phone passed in the saved state seed the form; non-null details make init
   * skip request 1.
   */
  internal val state = MutableStateFlow(
    AddEditCustomerUiState(
      details = savedStateHandle.get("details"),
      email = savedStateHandle.get("email"),
      phone = savedStateHandle.get("phone")
    )
  )
  val stateFlow = state.asStateFlow()

  /**
   * Holds the new-tax dialog's fields, field errors and request state. handleAddressEvent,
   * onNewTaxRequested, saveTax and request 7's result and error write to it.
   */
  internal val addressState = MutableStateFlow(TaxDetailsState())
  val addressStateFlow = addressState.asStateFlow()

  private var items: ArrayList<Tax>? = null

  init {
    // Request 1 is the only startup request sent with screen loading on, so only it shows loading
    // on the form.
    if (stateFlow.value.details == null) { // Fetch the contact details when none were passed
      sendApiRequest(1, true, CustomerDetailsFetcher(this)::fetch)
    }
    // Starts the country list with addressSearch true and an empty search text.
    reload(addressSearch = true)

    // For India fetch the place of supply list
    if (preferenceRepository.isCountrySet()) {
      val country = preferenceRepository.country()
      if (country == Country.india) {
        // Request 4 fills the placeOfSupply suggestions.
        sendApiRequest(4, false, PlaceOfSupplyFetcher(this)::fetch)
      }
    }

    viewModelScope.launch { saveUiState() }
  }

  /**
   * Empties the country suggestions before request 2 so that the old list does not show during the
   * fetch. For example, searchCountry("In") sets AutoCompleteState(false) and calls
   * getAllCountries("In"); a null search text is sent as "".
   */
  private fun reload(addressSearch: Boolean = false, searchText: String? = "") {
    state.update {
      it.copy(countries = AutoCompleteState(addressSearch))
    }
    sendApiRequest(2, false) { getAllCountries(searchText ?: "") }
  }

  /**
   * Display error.
   */
  override fun showError(errorState: Result.Error, viewType: Int) {
    // The error object is changed in place, so setting the message again when update re-runs its
    // lambda gives the same result.
    val error = errorState.error
    state.update { editCustomer ->
      if (viewType == 6) {
        error.errorCode?.let {
          // Only a delete (request 6) that fails with code 3000 gets the app's delete-customer
          // message; other codes keep the server's message.
          if (it == 3000) {
            error.message = AppDelegate.getInstance().applicationContext.getString(
              R.string.delete_customer_error
            )
          }
        }
      }

      // A tax-save error (7) stops the dialog's loading and leaves the form state untouched; every
      // other request's error goes to the form's apiState.
      return@update when (viewType) {
        7 -> {
          addressState.update { addressState ->
            addressState.copy(apiState = addressState.apiState.copy(isLoading = false, errorState = error))
          }
          editCustomer
        }
        else -> editCustomer.copy(apiState = editCustomer.apiState.copy(errorState = error))
      }
    }
  }

  /**
   * Handle the success state.
   */
  override suspend fun handleSuccess(successState: Result.Success<*>, viewType: Int) {
    val data = successState.data
    // update re-runs its lambda after a concurrent change; request 1's side effects run once.
    var stepOneStarted = false
    state.update { editCustomer ->
      return@update when (viewType) {

        1 -> {
          // A result that is not CustomerDetails gives null, and the form then starts a new
          // customer named after searchText.
          val details = data as? CustomerDetails
          if (!stepOneStarted) {
          var countryName = details?.billingAddress?.country
          // A missing or blank billing country falls back to the stored default, so the states
          // list always loads for some country.
          if (countryName.isNullOrBlank()) {
            countryName = preferenceRepository.defaultState()
          } else {
            countryName = details?.billingAddress?.country ?: ""
          }
          // setCountry clears the billing state, resets the states list and sends request 3 for
          // this country.
          setCountry(countryName)

          viewModelScope.launch { updateTaxDetailsFromDB() }

          val country = preferenceRepository.country()
          // Only these four countries get a place of supply derived from the organization's
          // country.
          if (country == Country.uae || country == Country.saudiarabia
            || country == Country.bahrain || country == Country.oman
          ) {
            viewModelScope.launch(
              block = { updateGccPos(preferenceRepository.country()) }
            )
          }

          // Only primary contacts set email and phone; if several are marked primary, the last one
          // in the list wins.
          details?.contactPersons?.forEach { person ->
            if (person != null && person.is_primary_contact) {
              state.update {
                it.copy(email = person.email, phone = person.mobile)
              }
            }
          }
          stepOneStarted = true
          }

          editCustomer.copy(
            details = details ?: CustomerDetails(contactName = searchText))
        }

        2 -> {
          // The names in the first list the flow gives; any data that is not a Flow gives a
          // null list.
          val autoCompleteList = suggestionNames(data)
          editCustomer.copy(countries = AutoCompleteState(false, autoCompleteList))
        }

        3 -> {
          val autoCompleteList = suggestionNames(data)
          editCustomer.copy(states = AutoCompleteState(false, autoCompleteList))
        }

        4 -> {
          val autoCompleteList = suggestionNames(data)
          editCustomer.copy(placeOfSupply = AutoCompleteState(false, autoCompleteList))
        }

        5 -> {
          // The pair carries the saved entity's id first and the message to show second; a
          // non-pair result leaves both null but still marks the form as saved.
          val resultPair = data as? Pair<String?, String?>
          val message = resultPair?.second
          editCustomer.copy(apiState = editCustomer.apiState.copy(entityID = resultPair?.first,
            isDetailsSavedOrDeleted = true, toastMessage = message))
        }

        6 -> {
          // A delete marks the form done with the returned text as its toast.
          val message = data as? String
          editCustomer.copy(apiState = editCustomer.apiState.copy(isDetailsSavedOrDeleted = true,
            toastMessage = message))
        }

        7 -> {
          // The new tax's id becomes the customer's taxID; with no details loaded, details stay
          // null and only the dialog is marked saved.
          val item = data as? Tax
          addressState.update { addressState ->
            addressState.copy(apiState = addressState.apiState.copy(isLoading = false, isDetailsSavedOrDeleted = true))
          }
          editCustomer.copy(details = editCustomer.details?.copy(taxID = item?.taxID))
        }

        else -> editCustomer
      }
    }
  }

  /**
   * Set the state loading.
   */
  override fun setLoading(shouldScreenLoad: Boolean, isLoading: Boolean) {
    // Requests sent with false (2, 3, 4 and 7) never touch the form's loading flag; saveTax and
    // request 7's result and error handle the dialog's loading themselves.
    if (shouldScreenLoad) {
      state.update { addEditCustomer ->
        addEditCustomer.copy(apiState = addEditCustomer.apiState.copy(isLoading = isLoading))
      }
    }
  }

  /**
   * Reset the selected state and fetch the states of the given country.
   */
  fun setCountry(countryName: String) {
    /**
     * Clear the state field and the state list when the country is changed.
     */
    state.update { addEditCustomer ->
      val addressDetails = addEditCustomer.details?.copy(billingAddress = addEditCustomer.details.billingAddress?.copy(state = ""))
      // The states list starts over; request 3 fills it with the new country's states.
      val resetStates = AutoCompleteState(true)
      addEditCustomer.copy(details = addressDetails, states = resetStates)
    }
    // Sent after the update, so the cleared list is in place before the new states arrive.
    sendApiRequest(3, false, StatesFetcher(this, countryName)::fetch)
  }

  /**
   * Upadate the user changed items.
   */
  fun handleInput(event: OrganizationChange) {
    // Fields inside details are dropped while details is null, because details?.copy gives null.
    // Address fields are also dropped while billingAddress is null. Email and phone live outside
    // details and always apply.
    state.update { addEditCustomer ->
      val details = addEditCustomer.details
      return@update when (event) {

        is OrganizationChange.UserNameChanged -> {
          val contactDetails = details?.copy(contactName = event.userName)
          // Editing a field clears that field's validation error, so the message stays only until
          // the user responds to it.
          addEditCustomer.copy(details = contactDetails).copy(fieldError = addEditCustomer.fieldError.copy(nameError = null))
        }

        is OrganizationChange.GSTinNumberChanged -> {
          val contactDetails = details?.copy(gstRegisterNo = event.gstInNumber)
          addEditCustomer.copy(
            details = contactDetails).copy(fieldError = addEditCustomer.fieldError.copy(taxError = null))
        }

        is OrganizationChange.CountryChanged -> {
          val addressDetails = details?.copy(
            billingAddress = details.billingAddress?.copy(country = event.country)
          )
          addEditCustomer.copy(details = addressDetails)
        }

        is OrganizationChange.CityChanged -> {
          val addressDetails = details?.copy(
            billingAddress = details.billingAddress?.copy(city = event.city)
          )


          addEditCustomer.copy(details = addressDetails)
        }

        is OrganizationChange.ZipCodeChanged -> {
          val addressDetails = details?.copy(
            billingAddress = details.billingAddress?.copy(zip = event.zipCode)
          )


          addEditCustomer.copy(details = addressDetails)
        }

        is OrganizationChange.EmailChanged -> addEditCustomer.copy(email = event.email)
          .copy(fieldError = addEditCustomer.fieldError.copy(emailError = null))

        is OrganizationChange.PhoneNumberChanged -> addEditCustomer.copy(phone = event.phone)
        is OrganizationChange.StateChanged -> {
          val addressDetails = details?.copy(
              billingAddress = details.billingAddress?.copy(state = event.state)
          )
          addEditCustomer.copy(details = addressDetails)
        }
        is OrganizationChange.StreetNameChanged -> {
          val addressDetails = details?.copy(
              billingAddress = details.billingAddress?.copy(address = event.street)
          )

          addEditCustomer.copy(details = addressDetails)
        }
        is OrganizationChange.TaxChanged -> {
          val details = details?.copy(
            taxID = event.taxID
          )
          addEditCustomer.copy(details = details).copy(fieldError = addEditCustomer.fieldError.copy(taxError = null))
        }

        is OrganizationChange.TaxExemptionChanged -> {
          val contactDetails = details?.copy(taxTreatment = event.taxExemption)
          addEditCustomer.copy(details = contactDetails)
            .copy(fieldError = addEditCustomer.fieldError.copy(taxExemptionError = null))
        }

        is OrganizationChange.TaxNumberChanged -> {
          val details = details?.copy(
            taxRegNo = event.taxNumber
          )
          addEditCustomer.copy(details = details)
            .copy(fieldError = addEditCustomer.fieldError.copy(taxError = null))
        }
        is OrganizationChange.TaxAuthorityChanged -> {
          val contactDetails = details?.copy(taxAuthorityName = event.taxAuthority)
          addEditCustomer.copy(
            details = contactDetails
          ).copy(fieldError = addEditCustomer.fieldError.copy(taxAuthorityError = null))
        }

        is OrganizationChange.PlaceOfSupplyChanged -> {
          val contactDetails = details?.copy(placeOfContact = event.placeOfSupply)
          addEditCustomer.copy(details = contactDetails)
        }
        is OrganizationChange.TaxableTypeChanged -> {
          // onTaxPreferenceSelected maps index 0 to taxable and any other index to not taxable.
          val contactDetails = details?.copy(isTaxable = event.isTaxable)
          addEditCustomer.copy(details = contactDetails)
        }
      }
    }
  }


  fun handleAddressEvent(event: TaxChange) {
    // Each dialog edit clears only its own field error; the VAT switch has no error to clear.
    addressState.update { addressState ->
      when (event) {
        is TaxChange.TaxPercentageChange -> {
          addressState.copy(
            taxPercentage = event.taxPercentage,
            fieldError = addressState.fieldError.copy(taxPercentageError = null)
          )
        }
        is TaxChange.TaxNameChange -> {
          addressState.copy(
            taxName = event.taxName, fieldError = addressState.fieldError.copy(taxNameError = null)
          )
        }
        is TaxChange.IsValueAdded -> {
          addressState.copy(
            isValueAdded = event.isVAT
          )
        }
        is TaxChange.TaxAuthorityChange -> {
          addressState.copy(
            taxAuthority = event.taxAuthority,
            fieldError = addressState.fieldError.copy(taxAuthorityError = null)
          )
        }
      }
    }
  }

  /** Keeps the text a new customer's name starts with ("search_text"). */
  fun setSearchText(text: String) {
    // Only the saved state is written; the private searchText above keeps its value from
    // construction.
    savedStateHandle["search_text"] = text
  }

  /** The form lambdas' name for handleInput. */
  fun onEvent(event: OrganizationChange) = handleInput(event)

  /** The screen's name for the state. */
  val uiState get() = stateFlow

  /** The taxes the tax rate picker lists, index-aligned with its labels. */
  var taxList: ArrayList<Tax>? = null

  /**
   * Goes to the repository on each call and caches nothing; taxList is set apart from this.
   */
  suspend fun taxItems(): List<Tax> = contactRepository.getAllTaxes()

  /** Validates the form and, when it passes, saves the customer (request 5). */
  fun handleSave() {
    // onSaveClick runs in viewModelScope, so it is cancelled when the view model is cleared.
    viewModelScope.launch { onSaveClick() }
  }

  /** Deletes the customer being edited (request 6). */
  fun deleteCustomer() = sendApiRequest(6, true) { contactRepository.deleteCustomer(contactId ?: "") }

  /**
   * Country list with addressSearch true and no search text.
   */
  fun loadCountries() = reload(addressSearch = true)

  /**
   * Country list filtered by the text, with addressSearch false.
   */
  fun searchCountry(text: String) = reload(searchText = text)

  fun onCountrySelected(country: String) = CustomerFieldChangeHandler(this).invoke(country)

  /**
   * The country the form starts with when the address has none: stored as the address's country
   * and its states loaded. Waits until the details are there.
   */
  fun setCountry(event: CountryEvent) {
    // Only a Selected event counts, and only once details exist; an earlier event is ignored, not
    // queued.
    if (event !is CountryEvent.Selected || state.value.details == null) return
    state.update {
      // An address without a billing address gets an empty Address carrying the country, so the
      // country is not lost.
      val address = it.details?.billingAddress ?: Address()
      it.copy(details = it.details?.copy(billingAddress = address.copy(country = event.name, countryFormatted = event.name)))
    }
    // The string overload then clears the billing state and fetches the country's states.
    setCountry(event.name)
  }

  /**
   * Passes 0 as the first argument to SelectItemHandler together with the chosen place.
   */
  fun onPlaceOfSupplySelected(placeOfSupply: String) = SelectItemHandler(this).invoke(0, placeOfSupply)

  /**
   * Typed text and a picked state both go through the same handler.
   */
  fun onStateChanged(text: String) = ViewModelSelectionHandler(this).invoke(text)

  fun onStateSelected(state: String) = ViewModelSelectionHandler(this).invoke(state)

  fun onTaxPreferenceSelected(index: Int) = handleInput(OrganizationChange.TaxableTypeChanged(index == 0))

  fun onTaxAuthorityChanged(text: String) = handleInput(OrganizationChange.TaxAuthorityChanged(text))

  fun onTaxAuthoritySelected(authority: String) = handleInput(OrganizationChange.TaxAuthorityChanged(authority))

  fun onExemptionChanged(text: String) = handleInput(OrganizationChange.TaxExemptionChanged(text))

  fun onExemptionSelected(exemption: String) = handleInput(OrganizationChange.TaxExemptionChanged(exemption))

  /**
   * An index outside taxList, or a null list, sets taxID to null instead of throwing.
   */
  fun onTaxRateSelected(index: Int) = handleInput(OrganizationChange.TaxChanged(taxList?.getOrNull(index)?.taxID))

  /** A new tax starts empty, with the authorities of the form. */
  fun onNewTaxRequested() {
    // Replaces the whole dialog state, so values, errors and results from an earlier tax are gone;
    // only the form's tax authorities carry over.
    addressState.value = TaxDetailsState(taxAuthorities = state.value.taxAuthorities)
  }

  /** Creates the new tax (request 7); its id becomes the customer's tax. */
  fun saveTax() {
    // Loading is set here because request 7 is sent with false, and setLoading changes only the
    // form's state.
    addressState.update { it.copy(apiState = it.apiState.copy(isLoading = true)) }
    sendApiRequest(7, false) { checkAndSaveTaxDetails() }
  }
}
