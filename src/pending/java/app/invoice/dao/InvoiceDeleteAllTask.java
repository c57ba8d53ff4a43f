package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class InvoiceDeleteAllTask implements Callable {
    
    public final TimeZoneDaoImpl invoiceDao;
    
    public InvoiceDeleteAllTask(TimeZoneDaoImpl invoiceDao) {
        this.invoiceDao = invoiceDao;
    }
    
    @Override
    public final Object call() {
        // Runs deleteTimeZones on the TimeZoneDaoImpl's timeZones field. The statement is returned
        // in the outer finally whatever the inner block does.
        v_2 sharedSqlStatement = this.invoiceDao.deleteTimeZones;
        o_2 roomDatabase = this.invoiceDao.timeZones;
        f_2 acquire = sharedSqlStatement.a();
        try {
            roomDatabase.c();
            try {
                acquire.k();
                roomDatabase.q();
                return c0_2.a;
            } finally {
                roomDatabase.l();
            }
        } finally {
            sharedSqlStatement.c(acquire);
        }
    }
}
