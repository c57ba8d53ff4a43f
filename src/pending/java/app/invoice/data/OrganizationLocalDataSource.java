package app.invoice.data;

import app.entity.DFFieldSeparatorEntity;
import app.entity.DateFormatsEntity;
import app.signup.mapper.CurrencyContinuation;
import app.signup.mapper.DateFormatsContinuation;
import app.signup.mapper.DfFieldSeparatorsContinuation;
import app.signup.mapper.OrganizationContinuation;
import app.signup.mapper.SaveContinuation;
import app.signup.mapper.StatesByCountryContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

/**
 * Local store for organization setup data. Every method is suspend-style: the last argument is the
 * continuation to resume, and the return value is either the result or the coroutine-suspended
 * marker, so callers must handle both.
 */
public interface OrganizationLocalDataSource {
    /**
     * Unlike the other readers, this one takes a SuspendLambda as its continuation.
     */
    Object getAllStates(String str, SuspendLambda suspendLambda);
    Object getAllTimeZones(SaveContinuation continuation);
    Object saveDateFormat(DateFormatsEntity dateFormatsEntity, OrganizationContinuation continuation);
    Object saveCountries(ArrayList arrayList, ContinuationImpl continuationImpl);
    Object getAllDateFormats(String str, DateFormatsContinuation continuation);
    Object getAllCountries(String str, StatesByCountryContinuation continuation);
    Object getAllDFFieldSeparator(DfFieldSeparatorsContinuation continuation);
    Object saveDFFieldSeparator(DFFieldSeparatorEntity dFFieldSeparatorEntity, OrganizationContinuation continuation);
    Object saveCurrencies(ArrayList arrayList, CurrencyContinuation continuation);
    Object saveStates(ArrayList arrayList, ContinuationImpl continuationImpl);
    Object clearLocalData(boolean z, ContinuationImpl continuationImpl);
    Object saveTimeZones(ArrayList arrayList, SaveContinuation continuation);
    Object updateCurrentCurrencyCode(String str, CurrencyContinuation continuation);
    Object getAllCurrencies(OrganizationContinuation continuation);
}
