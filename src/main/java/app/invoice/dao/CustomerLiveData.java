/*
 * Turns each page of customer rows into CustomerEntity objects for the Room paging source it
 * extends. The base class runs the query given to the constructor page by page and hands every
 * page's cursor to convertRows. Column positions are looked up by name once per page, so the
 * mapping does not depend on the column order that SELECT * returns.
 */
package app.invoice.dao;

import android.database.Cursor;
import androidx.room.util.*;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.CustomerEntity;
import androidx.room.*;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;

public final class CustomerLiveData extends LimitOffsetPagingSource<CustomerEntity> {

    @Override
    public final ArrayList convertRows(final Cursor cursor) {

        // Each lookup throws if the column is absent from the cursor, so a renamed column fails
        // here before any row is read.
        int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
        int contactNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactName");
        int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
        int receivable = CursorUtil.getColumnIndexOrThrow(cursor, "outstandingReceivableAmountFormatted");
        int offset = CursorUtil.getColumnIndexOrThrow(cursor, "offsetValue");

        // Sized to the page's row count so the list does not have to grow while rows are added.
        ArrayList rows = new ArrayList(cursor.getCount());

        while (cursor.moveToNext()) {
            String contactId = cursor.getString(contactIdIndex);

            // Only contactName and the formatted receivable are checked for NULL; contactId, email
            // and mobile are read directly.
            String contactName = null;
            if (!cursor.isNull(contactNameIndex)) {
                contactName = cursor.getString(contactNameIndex);
            }
            String email = cursor.getString(emailIndex);
            String mobile = cursor.getString(mobileIndex);

            String receivableAmount = null;
            if (!cursor.isNull(receivable)) {
                receivableAmount = cursor.getString(receivable);
            }
            // offsetValue is read as a plain int with no NULL check.
            int offsetValue = cursor.getInt(offset);
            CustomerEntity entity = new CustomerEntity(contactId, contactName, email, mobile, receivableAmount, offsetValue);

            rows.add(entity);
        }

        return rows;
    }

    public CustomerLiveData(final RoomSQLiteQuery query, final InvoiceLiteDatabase_Impl populate, final String[] invalidationTracker) {
        super(query, populate, invalidationTracker);
    }
}
