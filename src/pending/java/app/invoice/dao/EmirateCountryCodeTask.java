package app.invoice.dao;

import android.database.Cursor;
import b6.b_2;
import java.util.concurrent.Callable;
import x5.t_2;

public final class EmirateCountryCodeTask implements Callable {
   
    public final EmirateDaoImpl emirateDao;
    public final t_2 countryCodeQuery;
    
    public EmirateCountryCodeTask(EmirateDaoImpl emirateDao, t_2 countryCodeQuery) {
        this.emirateDao = emirateDao;
        this.countryCodeQuery = countryCodeQuery;
    }
    
    @Override
    public final Object call() {
        Cursor cursor = b_2.b(this.emirateDao.database, this.countryCodeQuery);
        try {
            // Only the first column of the first row is read. An empty result gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            // j() runs after every call here, while the query tasks leave it to finalize.
            this.countryCodeQuery.j();
        }
    }
}
