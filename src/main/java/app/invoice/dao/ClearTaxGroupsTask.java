/*
 * Runs TaxGroupDaoImpl's deleteAdapter statement in one transaction for clearCodes and returns
 * Unit.
 */
package app.invoice.dao;

import java.util.concurrent.Callable;

public final class ClearTaxGroupsTask implements Callable {
    public final TaxGroupDaoImpl dao;

    public ClearTaxGroupsTask(TaxGroupDaoImpl taxGroupDaoImpl) {
        this.dao = taxGroupDaoImpl;
    }

    @Override
    public final Object call() {
        TaxGroupDaoImpl taxGroupDaoImpl = this.dao;
        // Read straight from the DAO's public fields, so the DAO must be fully constructed before
        // call runs.
        var sharedSqlStatement = taxGroupDaoImpl.deleteAdapter;
        var roomDatabase = taxGroupDaoImpl.database;
        var acquire = sharedSqlStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Release hands the statement back for the next acquire, whether or not the
            // transaction succeeded.
            sharedSqlStatement.release(acquire);
        }
    }
}
