/*
 * Stores and observes currencies through Room's coroutine helpers. Each method wraps a task object
 * in a CoroutinesRoom call, so the work runs off the caller's thread and then resumes the given
 * continuation. Writes run in a transaction. observeCurrencies returns a Flow that reruns its
 * query whenever the currencies table changes. The adapters built in the constructor are shared,
 * and the tasks reach them through this object's fields.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;
import java.util.ArrayList;
import androidx.room.*;

public final class CurrencyDaoImpl implements ListDao {
   
    public final RoomDatabase database;
    public final CurrencyInsertAdapter insertAdapter;
    public final CurrencyDeleteAll deleteAdapter;
    
    public CurrencyDaoImpl(InvoiceLiteDatabase database) {
        this.database = database;
        this.insertAdapter = new CurrencyInsertAdapter(database, 1);
        this.deleteAdapter = new CurrencyDeleteAll(database);
    }
    
    @Override
    public final Object insertCurrencies(ArrayList currencies, Continuation resultCallback) {
        return execute(this.database, true, new CurrencyInsertTask(this, currencies), resultCallback);
    }

    @Override
    public final Flow observeCurrencies() {
        // The query is acquired once here and kept by the task, because the flow calls that same
        // task again after every change to the table.
        return createFlow(this.database, false, new String[]{"currencies"}, new CurrencyQueryTask(this, RoomSQLiteQuery.acquire("select * from currencies", 0)));
    }

    @Override
    public final Object deleteAllCurrencies(Continuation resultCallback) {
        return execute(this.database, true, new CurrencyDeleteAllTask(this), resultCallback);
    }
}
