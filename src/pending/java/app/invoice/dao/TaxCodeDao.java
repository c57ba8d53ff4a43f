package app.invoice.dao;

import java.util.ArrayList;

import invoicecreation.datasource.GetAllTaxGroupRoutine;
import invoicecreation.datasource.ProcessEditPageResultsRoutine;
import ih.c_2;

/**
 * insertCodes and loadCodes take specific routine types, while clearCodes takes a general c_2.
 */
public interface TaxCodeDao {
    Object clearCodes(c_2 continuationImpl);

    Object insertCodes(ArrayList arrayList, ProcessEditPageResultsRoutine processEditPageResultsRoutine);

    Object loadCodes(GetAllTaxGroupRoutine getAllTaxGroupRoutine);
}
