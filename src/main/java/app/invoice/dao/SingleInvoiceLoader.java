/*
 * Loads at most one invoice as a Callable over a prepared RoomSQLiteQuery owned by this object.
 * call runs the query against InvoiceDaoImpl's database and reads only the first row into an
 * InvoiceEntity, returning null when the cursor is empty. The query is released in finalize, not
 * after call, so the same bound query stays usable for as many call invocations as the caller
 * makes until this object is collected. The cursor is closed in a finally block after every call,
 * including when column lookup or row reading throws.
 */
package app.invoice.dao;

import android.database.Cursor;
import androidx.room.util.*;
import app.entity.InvoiceEntity;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class SingleInvoiceLoader implements Callable {
    public final InvoiceDaoImpl owner;
    public final RoomSQLiteQuery query;

    public SingleInvoiceLoader(InvoiceDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl parent = this.owner;
        var db = parent.database;
        // false skips copying the cursor into memory, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(db, this.query, false, null);

        Object result = null;
        try {
            // Each lookup throws if the column is absent, and the finally block still closes the
            // cursor.
            int invoiceID = CursorUtil.getColumnIndexOrThrow(cursor, "invoice_id");
            int invoiceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "invoice_number");
            int contactName = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int customerID = CursorUtil.getColumnIndexOrThrow(cursor, "customer_id");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int date = CursorUtil.getColumnIndexOrThrow(cursor, "date_formatted");
            int total = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            int totalFormatted = CursorUtil.getColumnIndexOrThrow(cursor, "total_formatted");
            int balance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            int balanceFormatted = CursorUtil.getColumnIndexOrThrow(cursor, "balance_formatted");
            int offset = CursorUtil.getColumnIndexOrThrow(cursor, "offsetValue");
            int created = CursorUtil.getColumnIndexOrThrow(cursor, "created_time");

            // Only the first row is read; further rows are ignored, and an empty result leaves
            // result as null.
            if (cursor.moveToFirst()) {
                InvoiceEntity entity = null;
                // invoice_id is read without a NULL check; the other text columns become null when
                // NULL.
                String invoiceId = cursor.getString(invoiceID);

                String invoice_number = null;
                if (!cursor.isNull(invoiceNumber)) {
                    invoice_number = cursor.getString(invoiceNumber);
                }

                String contact = null;
                if (!cursor.isNull(contactName)) {
                    contact = cursor.getString(contactName);
                }

                String customer = null;
                if (!cursor.isNull(customerID)) {
                    customer = cursor.getString(customerID);
                }

                String statusType = null;
                if (!cursor.isNull(status)) {
                    statusType = cursor.getString(status);
                }

                String dateFormatted = null;
                if (!cursor.isNull(date)) {
                    dateFormatted = cursor.getString(date);
                }

                String totalAmount = null;
                if (!cursor.isNull(total)) {
                    totalAmount = cursor.getString(total);
                }

                String totalAmountFormatted = null;
                if (!cursor.isNull(totalFormatted)) {
                    totalAmountFormatted = cursor.getString(totalFormatted);
                }

                String balanceAmount = null;
                if (!cursor.isNull(balance)) {
                    balanceAmount = cursor.getString(balance);
                }

                String balanceAmountFormatted = null;
                if (!cursor.isNull(balanceFormatted)) {
                    balanceAmountFormatted = cursor.getString(balanceFormatted);
                }

                // offsetValue is read as a plain int with no NULL check.
                int offsetValue = cursor.getInt(offset);
                String createdTime = null;
                if (!cursor.isNull(created)) {
                    createdTime = cursor.getString(created);
                }
                // Arguments follow the same column order used by the paged invoice list, so both
                // produce identical entities for one row.
                entity = new InvoiceEntity(invoiceId, invoice_number, contact, customer, statusType, dateFormatted, totalAmount, totalAmountFormatted, balanceAmount, balanceAmountFormatted, offsetValue, createdTime);
                result = entity;
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool only once this loader is collected.
        this.query.release();
        return;
    }
}
