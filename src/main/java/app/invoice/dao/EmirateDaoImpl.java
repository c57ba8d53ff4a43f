/*
 * Reads and writes emirates data through Room's coroutine helpers. Each method builds a task and
 * hands it to execute together with the caller's continuation. Read methods acquire a
 * RoomSQLiteQuery, bind any argument, and pass the query to a task; write methods pass a task that
 * opens its own transaction. The SQL strings, not the method names, show what each read selects.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import android.os.CancellationSignal;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import androidx.room.*;

public final class EmirateDaoImpl implements InvoiceDao5 {
    
    public final InvoiceLiteDatabase_Impl database;
    public final EmirateInsertAdapter insertAdapter;
    public final EmirateDeleteStatement deleteAdapter;

    public EmirateDaoImpl(InvoiceLiteDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EmirateInsertAdapter(database);
        this.deleteAdapter = new EmirateDeleteStatement(database);
    }

    @Override
    public final Object findInvoice(String countryCode, Continuation resultCallback) {
        // Selects emirateName for a given country code, binding countryCode to the single
        // placeholder.
        var acquire = RoomSQLiteQuery.acquire("SELECT emirateName FROM emirates WHERE countryCode == ?", 1);
        acquire.bindString(1, countryCode);
        return execute(this.database, false, new CancellationSignal(), new FirstStringOrNullQuery(this, acquire), resultCallback);
    }
    
    @Override
    public final Object loadInvoices(Continuation clearLocalDataContinuation) {
        // Write-style calls run in a transaction without a CancellationSignal. Reads run with a
        // new signal on each call.
        return execute(database, true, new ClearTableTask(this), clearLocalDataContinuation);
    }
    
    @Override
    public final Object updateInvoice(String countryName, Continuation callback) {
        // The reverse lookup: countryCode for a given emirate name. A null name is bound as SQL
        // NULL, and since == NULL is never true in SQL, no row matches and the task yields null.
        var acquire = RoomSQLiteQuery.acquire("SELECT countryCode FROM emirates WHERE emirateName == ?", 1);
        if (countryName == null)  {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, countryName);
        }
        return execute(this.database, false, new CancellationSignal(), new EmirateCountryCodeTask(this, acquire), callback);
    }
    
    @Override
    public final Object insertInvoice(Continuation callback) {
        // Selects names of rows whose isEmirate flag is false; clearInvoices below selects the
        // rows where it is true.
        return execute(this.database, false, new CancellationSignal(), new CurrencyNamesQuery(this, RoomSQLiteQuery.acquire("SELECT emirateName FROM emirates WHERE isEmirate == false", 0)), callback);
    }
    
    @Override
    public final Object insertInvoices(ArrayList countries, Continuation callback) {
        // Runs with inTransaction true and no CancellationSignal, passing the countries list
        // straight to the batch task.
        return execute(this.database, true, new TaxGroupBatchInsert(this, countries), callback);
    }

    @Override
    public final Object clearInvoices(Continuation callback) {
        return execute(this.database, false, new CancellationSignal(), new CountryNamesQuery(this, RoomSQLiteQuery.acquire("SELECT emirateName FROM emirates WHERE isEmirate == true", 0)), callback);
    }
}
