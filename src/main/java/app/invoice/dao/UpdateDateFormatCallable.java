/*
 * Binds a date format name, group and separator into the three placeholders of InvoiceDaoImpl's
 * balanceUpdateAdapter, runs it inside a transaction and returns Unit. Every value may be null and
 * is then stored as SQL NULL. The shared statement is acquired first and released in the outer
 * finally, so it goes back to its owner whether the update succeeds or throws.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class UpdateDateFormatCallable implements Callable {
    public final InvoiceDaoImpl owner;
    public final String dateFormatName;
    public final String dateFormatGroup;
    public final String dateFormatSeparator;

    public UpdateDateFormatCallable(InvoiceDaoImpl owner, String dateFormatName, String dateFormatGroup, String dateFormatSeparator) {
        this.owner = owner;
        this.dateFormatName = dateFormatName;
        this.dateFormatGroup = dateFormatGroup;
        this.dateFormatSeparator = dateFormatSeparator;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl parent = this.owner;
        var base = parent.balanceUpdateAdapter;
        var db = parent.database;
        var stmt = base.acquire();
        // key holds each field in turn only to choose between bindNull and bindString; the bound
        // value is read from the field again.
        String key = this.dateFormatName;
        if (key == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, this.dateFormatName);
        }

        key = this.dateFormatGroup;
        if (key == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, this.dateFormatGroup);
        }

        key = this.dateFormatSeparator;
        if (key == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, this.dateFormatSeparator);
        }

        Object result;
        try {
            db.beginTransaction();

            try {
                // A throw here skips setTransactionSuccessful, so endTransaction rolls the update
                // back.
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                Unit local = Unit.INSTANCE;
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
