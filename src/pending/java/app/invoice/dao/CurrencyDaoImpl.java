package app.invoice.dao;

import app.invoice.data.ClearLocalDataContinuation;
import app.signup.mapper.ContinuationCallback;
import ci.o0_2;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;
import java.util.ArrayList;
import app.settings.ui.f0_2;
import x5.o_2;
import x5.t_2;

public final class CurrencyDaoImpl implements ListDao {
   
    public final o_2 database;
    public final CurrencyInsertAdapter insertAdapter;
    public final CurrencyDeleteAll deleteAdapter;
    
    public CurrencyDaoImpl(InvoiceLiteDatabase database) {
        this.database = database;
        this.insertAdapter = new CurrencyInsertAdapter(database, 1);
        this.deleteAdapter = new CurrencyDeleteAll(database);
    }
    
    @Override
    public final Object insertCurrencies(ArrayList currencies, ContinuationCallback resultCallback) {
        // The whole list is inserted in one task. An empty list still runs c(), g(), q() and l().
        return f0_2.d(this.database, new CurrencyInsertTask(this, currencies), resultCallback);
    }

    @Override
    public final o0_2 observeCurrencies() {
        // The table array names the one table the SQL reads, so it must change along with the
        // query. A size of 0 matches no placeholders.
        return f0_2.b(this.database, new String[]{"currencies"}, new CurrencyQueryTask(this, t_2.a_2.a(0, "select * from currencies")));
    }

    @Override
    public final Object deleteAllCurrencies(ClearLocalDataContinuation resultCallback) {
        return f0_2.d(this.database, new CurrencyDeleteAllTask(this), resultCallback);
    }
}
