/*
 * Deletes one customer for CustomerDaoImpl.deleteCustomer. It binds the id to the first
 * placeholder of the owner's shared delete statement, runs it in a transaction and returns Unit.
 * The statement is released in the outer finally even when the delete fails.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class DeleteCustomerCallable implements Callable {
    public final CustomerDaoImpl owner;
    public final String customerId;

    public DeleteCustomerCallable(CustomerDaoImpl owner, String customerId) {
        this.owner = owner;
        this.customerId = customerId;
    }

    @Override
    public final Object call() {
        CustomerDaoImpl parent = this.owner;
        var sharedStmt = parent.deleteAdapter;
        var db = parent.db;
        var stmt = sharedStmt.acquire();


        // A null id is bound as SQL NULL rather than passed to bindString.
        if (this.customerId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, this.customerId);
        }
        Object stmtObj;
        try {
            db.beginTransaction();
            try {
                Unit unitObj;
                // Failure here leaves the transaction unmarked, so endTransaction rolls it back.
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                unitObj = Unit.INSTANCE;
                stmtObj = unitObj;
            } finally {
                db.endTransaction();
            }
        } finally {
            sharedStmt.release(stmt);
        }

        return stmtObj;
    }
}
