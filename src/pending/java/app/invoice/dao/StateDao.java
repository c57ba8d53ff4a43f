package app.invoice.dao;

import app.customer.datasource.ProcessContactEditPageJob;

import java.util.ArrayList;

/**
 * clearStates, clearTaxCodes and loadTaxCodes take ih.c_2; lookups and inserts take ih.i_2;
 * updateStates takes ProcessContactEditPageJob.
 */
public interface StateDao {
    Object clearStates(ih.c_2 continuationImpl);

    Object clearTaxCodes(ih.c_2 continuationImpl);

    Object deleteStates(ArrayList arrayList, ih.c_2 continuationImpl);

    Object findStateId(String str, ih.i_2 continuation);

    Object findStateNames(String str, ih.i_2 continuation);

    Object insertStates(ArrayList arrayList, ih.i_2 continuation);

    Object loadAllStates(ih.i_2 continuation);

    Object loadStates(ih.i_2 continuation);

    Object loadTaxCodes(ih.c_2 continuationImpl);

    Object updateStates(ArrayList arrayList, ProcessContactEditPageJob processContactEditPageJob);
}
