/*
 * Binds a date format id and separator into the two placeholders of InvoiceDaoImpl's
 * statusUpdateAdapter, runs it inside a transaction and returns Unit. The shared statement is
 * acquired first and released in the outer finally whether the update succeeds or throws.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class DeleteDateFormatCallable implements Callable {

    public final InvoiceDaoImpl owner;
    public final String dateFormatId;
    public final String dateFormatSeparator;

    public DeleteDateFormatCallable(InvoiceDaoImpl owner, String dateFormatId, String dateFormatSeparator) {
        this.owner = owner;
        this.dateFormatId = dateFormatId;
        this.dateFormatSeparator = dateFormatSeparator;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl parent = this.owner;
        var db = parent.database;
        var base = parent.statusUpdateAdapter;
        var stmt = base.acquire();


        // The id goes straight to bindString with no null branch, unlike the separator below, so
        // callers pass a non-null id.
        stmt.bindString(1, this.dateFormatId);

        // A null separator is stored as SQL NULL in placeholder 2.
        if (this.dateFormatSeparator == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, this.dateFormatSeparator);
        }

        Object result;
        try {
            db.beginTransaction();
            try {
                Unit local;
                // A throw here skips setTransactionSuccessful and the transaction rolls back.
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                local = Unit.INSTANCE;
                result = local;
            } finally {
                db.endTransaction();
            }
        } finally {
            base.release(stmt);
        }

        return result;
    }
}
