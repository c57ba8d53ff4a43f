/*
 * Maps each page of invoice rows to InvoiceEntity objects for the Room paging source it extends.
 * The base class runs the query passed to the constructor page by page and invalidates on changes
 * to the given tables, handing every page's cursor to convertRows. Column positions are resolved
 * by name once per page, so the mapping holds however SELECT orders the columns, and a missing
 * column throws before any row is read.
 */
package app.invoice.dao;

import android.database.Cursor;
import androidx.room.util.*;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.InvoiceEntity;
import androidx.room.*;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;

public final class InvoiceListLiveData extends LimitOffsetPagingSource<InvoiceEntity> {

    @Override
    public final ArrayList convertRows(final Cursor cursor) {
        // All twelve indexes are looked up before the loop so each row only does positional reads.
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

        // Sized to the page's row count so adding rows never grows the list.
        ArrayList properties = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // invoice_id is read directly; every other text column below is checked for NULL first
            // and left null when it is.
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

            // Both the raw total and the raw balance are read as strings, alongside their
            // formatted forms.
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
            // Arguments follow the column order looked up above, ending with offsetValue and
            // created_time.
            InvoiceEntity entity = new InvoiceEntity(invoiceId, invoice_number, contact, customer, statusType, dateFormatted, totalAmount, totalAmountFormatted, balanceAmount, balanceAmountFormatted, offsetValue, createdTime);
            properties.add(entity);
        }

        return properties;

    }

    /**
     * The table names are what the base class watches to invalidate the loaded pages.
     */
    public InvoiceListLiveData(final RoomSQLiteQuery query, final InvoiceLiteDatabase_Impl database, final String[] table) {
        super(query, database, table);
    }
}
