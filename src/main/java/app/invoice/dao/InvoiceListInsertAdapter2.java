/*
 * Insertion adapter for invoice_list: createQuery gives a twelve-column insert-or-replace, and
 * bind copies one InvoiceEntity into those slots in the listed column order.
 */
package app.invoice.dao;

import app.entity.InvoiceEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class InvoiceListInsertAdapter2 extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE means that inserting an entity whose key already exists overwrites the stored
        // row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `invoice_list` (`invoice_id`,`invoice_number`,`contact_name`,`customer_id`,`status`,`date_formatted`,`total`,`total_formatted`,`balance`,`balance_formatted`,`offsetValue`,`created_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public InvoiceListInsertAdapter2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        InvoiceEntity invoiceEntity = (InvoiceEntity) o;
        // invoiceId is bound with no null check; each string field after it binds NULL when null.
        sqliteStatement.bindString(1, invoiceEntity.invoiceId);
        String str = invoiceEntity.invoiceNumber;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        // For example, an entity with contactName null and status set binds NULL at slot 3 and the
        // status string at slot 5.
        String str2 = invoiceEntity.contactName;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str2);
        }
        String str3 = invoiceEntity.customerId;
        if (str3 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str3);
        }
        String str4 = invoiceEntity.status;
        if (str4 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str4);
        }
        String str5 = invoiceEntity.dateFormatted;
        if (str5 == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, str5);
        }
        // total and balance are stored as text, not numbers, exactly as the entity holds them.
        String str6 = invoiceEntity.total;
        if (str6 == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, str6);
        }
        String str7 = invoiceEntity.totalFormatted;
        if (str7 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, str7);
        }
        String str8 = invoiceEntity.balance;
        if (str8 == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, str8);
        }
        String str9 = invoiceEntity.balanceFormatted;
        if (str9 == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, str9);
        }
        // Slot 11 is bound with bindLong and no null branch; it is the only numeric slot in this
        // statement.
        sqliteStatement.bindLong(11, invoiceEntity.offsetValue);
        String str10 = invoiceEntity.createdTime;
        if (str10 == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, str10);
        }
    }
}
