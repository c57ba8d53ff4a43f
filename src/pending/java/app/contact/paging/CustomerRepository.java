package app.contact.paging;

import java.io.Serializable;

import contact.creation.OnSaveClickCountryLookup;
import contact.creation.UpdateGccPosCoroutine;
import contact.creation.UpdateTaxDetailsFromDbContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Repository contract as seen from Java. Each Object-returning method is a suspend function whose
 * last parameter is its continuation, so the result arrives through it or is returned directly
 * when nothing suspends.
 */
public interface
CustomerRepository {
    Object clear(UpdateGccPosCoroutine updateGccPosCoroutine);

    Object count(UpdateTaxDetailsFromDbContinuation updateTaxDetailsFromDbContinuation);

    Object createOrEditCustomer(String str, String str2, ContinuationImpl continuationImpl);

    Object createTax(String str, ContinuationImpl continuationImpl);

    Object deleteCustomer(String str, ContinuationImpl continuationImpl);

    Object getAllCountries(String str, String str2, ContinuationImpl continuationImpl);

    Object getAllStates(String str, boolean z, boolean z2, ContinuationImpl continuationImpl);

    Serializable getAllTaxes(ContinuationImpl continuationImpl);

    Object getCustomerDetails(String str, ContinuationImpl continuationImpl);

    /**
     * This and observeItem are the only members that take no continuation and return at once.
     */
    ci.d_2 getCustomerFlow();

    Object lookupCountry(String str, OnSaveClickCountryLookup onSaveClickCountryLookup);

    ci.d_2 observeItem(String str);

    Object remove(String str, OnSaveClickCountryLookup onSaveClickCountryLookup);

    Object saveGccPos(UpdateGccPosCoroutine updateGccPosCoroutine);

    Object updateGccPos(String str, UpdateGccPosCoroutine updateGccPosCoroutine);

    Object updateTaxDetailsFromDb(UpdateTaxDetailsFromDbContinuation updateTaxDetailsFromDbContinuation);
}
