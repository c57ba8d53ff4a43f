/*
 * Maps InvoiceEntity objects onto invoice_list rows. createQuery supplies the twelve-column
 * INSERT, and bind fills the placeholders in column order, one entity per call.
 */
package app.invoice.dao;

import app.entity.InvoiceEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class InvoiceListInsertAdapter extends EntityInsertionAdapter {
    
    @Override
    public final String createQuery() {
        // With OR REPLACE, a row clashing with an existing key or unique column replaces the
        // stored row instead of failing, so inserting the same invoices again overwrites them.
        String query = "INSERT OR REPLACE INTO `invoice_list` (`invoice_id`,`invoice_number`,`contact_name`,`customer_id`,`status`,`date_formatted`,`total`,`total_formatted`,`balance`,`balance_formatted`,`offsetValue`,`created_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        return query;
    }
    
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        InvoiceEntity invoiceEntity = (InvoiceEntity) obj;
        // invoiceId is bound directly. Each remaining nullable string binds NULL when absent, so a
        // reused statement never carries a value over from the previous entity.
        stmt.bindString(1, invoiceEntity.invoiceId);
        if (invoiceEntity.invoiceNumber == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, invoiceEntity.invoiceNumber);
        }
        if (invoiceEntity.contactName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, invoiceEntity.contactName);
        }
        if (invoiceEntity.customerId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, invoiceEntity.customerId);
        }
        if (invoiceEntity.status == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, invoiceEntity.status);
        }
        if (invoiceEntity.dateFormatted == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, invoiceEntity.dateFormatted);
        }
        // total and balance are bound as text, exactly as the entity holds them, next to their
        // formatted forms.
        if (invoiceEntity.total == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, invoiceEntity.total);
        }
        if (invoiceEntity.totalFormatted == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, invoiceEntity.totalFormatted);
        }
        if (invoiceEntity.balance == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, invoiceEntity.balance);
        }
        if (invoiceEntity.balanceFormatted == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, invoiceEntity.balanceFormatted);
        }
        // offsetValue is the only numeric column here and is bound as a long.
        stmt.bindLong(11, invoiceEntity.offsetValue);
        if (invoiceEntity.createdTime == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, invoiceEntity.createdTime);
        }
    }

    public InvoiceListInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
