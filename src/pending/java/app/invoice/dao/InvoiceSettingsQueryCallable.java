package app.invoice.dao;

import android.database.Cursor;

import b6.CursorUtil;

import b6.b_2;

import java.util.concurrent.Callable;

import x5.t_2;

import app.entity.InvoiceEditPageEntity;

/**
 * Builds at most one InvoiceEditPageEntity, and any rows after the first are ignored.
 */
public final class InvoiceSettingsQueryCallable implements Callable<InvoiceEditPageEntity> {
    public final InvoiceEditPageDaoImpl owner;
    public final t_2 query;

    public InvoiceSettingsQueryCallable(InvoiceEditPageDaoImpl invoiceEditPageDaoImpl, t_2 query) {
        this.owner = invoiceEditPageDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final InvoiceEditPageEntity call() {
        Cursor cursor = b_2.b(this.owner.db, this.query);
        try {
            int idIndex = CursorUtil.a(cursor, "_id");
            int autoGenerateIndex = CursorUtil.a(cursor, "autoGenerate");
            int nextNumberIndex = CursorUtil.a(cursor, "nextNumber");
            int prefixIndex = CursorUtil.a(cursor, "prefix");
            int salesTaxTypeIndex = CursorUtil.a(cursor, "salesTaxType");
            int isInclusiveTaxIndex = CursorUtil.a(cursor, "isInclusiveTax");
            int discountTypeIndex = CursorUtil.a(cursor, "discountType");
            int isDiscountBeforeTaxIndex = CursorUtil.a(cursor, "isDiscountBeforeTax");
            int taxRoundingIndex = CursorUtil.a(cursor, "taxRounding");
            int customerNotesIndex = CursorUtil.a(cursor, "customerNotes");
            int termsAndConditionsIndex = CursorUtil.a(cursor, "termsAndConditions");
            // Stays null when the query returns no row, so the caller then gets null.
            InvoiceEditPageEntity invoiceEditPageEntity = null;
            if (cursor.moveToFirst()) {
                // autoGenerate, isInclusiveTax and isDiscountBeforeTax are true for any nonzero
                // value. _id is read as an int, and the nullable text columns become null.
                invoiceEditPageEntity = new InvoiceEditPageEntity(cursor.getInt(idIndex), cursor.getInt(autoGenerateIndex) != 0, cursor.isNull(nextNumberIndex) ? null : cursor.getString(nextNumberIndex), cursor.isNull(prefixIndex) ? null : cursor.getString(prefixIndex), cursor.isNull(salesTaxTypeIndex) ? null : cursor.getString(salesTaxTypeIndex), cursor.getInt(isInclusiveTaxIndex) != 0, cursor.isNull(discountTypeIndex) ? null : cursor.getString(discountTypeIndex), cursor.getInt(isDiscountBeforeTaxIndex) != 0, cursor.isNull(taxRoundingIndex) ? null : cursor.getString(taxRoundingIndex), cursor.isNull(customerNotesIndex) ? null : cursor.getString(customerNotesIndex), cursor.isNull(termsAndConditionsIndex) ? null : cursor.getString(termsAndConditionsIndex));
            }
            return invoiceEditPageEntity;
        } finally {
            // The cursor is closed and j() is called on the query even if building the entity
            // throws.
            cursor.close();
            this.query.j();
        }
    }
}
