/*
 * Runs a prepared query on the owner's database and turns its first row, if there is one, into an
 * InvoiceEditPageEntity, returning null when the query yields no rows. The query object is
 * released in the finally block, so each instance serves a single call.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.util.*;


import java.util.concurrent.Callable;

import androidx.room.*;

import app.entity.InvoiceEditPageEntity;

public final class InvoiceSettingsQueryCallable implements Callable<InvoiceEditPageEntity> {
    public final InvoiceEditPageDaoImpl owner;
    public final RoomSQLiteQuery query;

    public InvoiceSettingsQueryCallable(InvoiceEditPageDaoImpl invoiceEditPageDaoImpl, RoomSQLiteQuery query) {
        this.owner = invoiceEditPageDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final InvoiceEditPageEntity call() {
        // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query(this.owner.db, this.query, false, null);
        try {
            // Indices are resolved by column name, so the mapping does not depend on the table's
            // column order. A missing column throws IllegalArgumentException before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int autoGenerateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGenerate");
            int nextNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextNumber");
            int prefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefix");
            int salesTaxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTaxType");
            int isInclusiveTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInclusiveTax");
            int discountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountType");
            int isDiscountBeforeTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDiscountBeforeTax");
            int taxRoundingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxRounding");
            int customerNotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerNotes");
            int termsAndConditionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditions");
            InvoiceEditPageEntity invoiceEditPageEntity = null;
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // The three flag columns are stored as integers and read by comparing with zero,
                // so 1 gives true and 0 gives false. The text columns turn SQL NULL into null,
                // while _id is read as a plain int.
                invoiceEditPageEntity = new InvoiceEditPageEntity(cursor.getInt(idIndex), cursor.getInt(autoGenerateIndex) != 0, cursor.isNull(nextNumberIndex) ? null : cursor.getString(nextNumberIndex), cursor.isNull(prefixIndex) ? null : cursor.getString(prefixIndex), cursor.isNull(salesTaxTypeIndex) ? null : cursor.getString(salesTaxTypeIndex), cursor.getInt(isInclusiveTaxIndex) != 0, cursor.isNull(discountTypeIndex) ? null : cursor.getString(discountTypeIndex), cursor.getInt(isDiscountBeforeTaxIndex) != 0, cursor.isNull(taxRoundingIndex) ? null : cursor.getString(taxRoundingIndex), cursor.isNull(customerNotesIndex) ? null : cursor.getString(customerNotesIndex), cursor.isNull(termsAndConditionsIndex) ? null : cursor.getString(termsAndConditionsIndex));
            }
            return invoiceEditPageEntity;
        } finally {
            // The cursor is closed before the query is released, on both the normal path and the
            // exception path.
            cursor.close();
            this.query.release();
        }
    }
}
