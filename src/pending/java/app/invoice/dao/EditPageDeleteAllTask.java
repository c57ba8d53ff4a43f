package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class EditPageDeleteAllTask implements Callable {
  
    public final TaxDaoImpl editPageDao;
    
    public EditPageDeleteAllTask(TaxDaoImpl editPageDao) {
        this.editPageDao = editPageDao;
    }
    
    @Override
    public final Object call() {
        // Uses the tax dao's taxUpdateAdapter. It is acquired before c() and returned in the outer
        // finally even when the inner block throws.
        v_2 sharedSqlStatement = this.editPageDao.taxUpdateAdapter;
        o_2 roomDatabase = this.editPageDao.database;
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
