/*
 * Writes InvoiceEditPageEntity rows into invoice_edit_page. createQuery gives Room the SQL, and
 * bind fills its eleven placeholders from one entity, in the same order as the column list.
 */
package app.invoice.dao;

import app.entity.InvoiceEditPageEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class InvoiceEditPageInsertAdapter extends EntityInsertionAdapter {
    
    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes with an existing key replaces it. nullif(?, 0) sends
        // an _id of 0 as NULL so the table supplies the key, while an _id of 5 stays 5.
        String query = "INSERT OR REPLACE INTO `invoice_edit_page` (`_id`,`autoGenerate`,`nextNumber`,`prefix`,`salesTaxType`,`isInclusiveTax`,`discountType`,`isDiscountBeforeTax`,`taxRounding`,`customerNotes`,`termsAndConditions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        return query;
    }
    
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        InvoiceEditPageEntity invoiceEditPageEntity = (InvoiceEditPageEntity) obj;
        stmt.bindLong(1, invoiceEditPageEntity._id);
        // Booleans are stored as integers: true binds 1 and false binds 0. The same holds for
        // parameters 6 and 8.
        stmt.bindLong(2, invoiceEditPageEntity.autoGenerate ? 1 : 0);
        // Every slot is bound, NULL included, because the same compiled statement is reused for
        // each entity and must not keep the previous row's value.
        if (invoiceEditPageEntity.nextNumber == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, invoiceEditPageEntity.nextNumber);
        }
        if (invoiceEditPageEntity.prefix == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, invoiceEditPageEntity.prefix);
        }
        if (invoiceEditPageEntity.salesTaxType == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, invoiceEditPageEntity.salesTaxType);
        }
        stmt.bindLong(6, invoiceEditPageEntity.isInclusiveTax ? 1 : 0);
        if (invoiceEditPageEntity.discountType == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, invoiceEditPageEntity.discountType);
        }
        stmt.bindLong(8, invoiceEditPageEntity.isDiscountBeforeTax ? 1 : 0);
        if (invoiceEditPageEntity.taxRounding == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, invoiceEditPageEntity.taxRounding);
        }
        if (invoiceEditPageEntity.customerNotes == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, invoiceEditPageEntity.customerNotes);
        }
        if (invoiceEditPageEntity.termsAndConditions == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, invoiceEditPageEntity.termsAndConditions);
        }
    }

    public InvoiceEditPageInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
