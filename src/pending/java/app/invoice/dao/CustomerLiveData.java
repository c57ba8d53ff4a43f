package app.invoice.dao;

import android.database.Cursor;
import b6.a_2;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.CustomerEntity;
import x5.t_2;
import z5.e_2;

import java.util.ArrayList;

public final class CustomerLiveData extends e_2<CustomerEntity> {

    @Override
    public final ArrayList e(final Cursor cursor) {

        // Each index is looked up once by column name, before any row is read.
        int contactIdIndex = a_2.a(cursor, "contactId");
        int contactNameIndex = a_2.a(cursor, "contactName");
        int emailIndex = a_2.a(cursor, "email");
        int mobileIndex = a_2.a(cursor, "mobile");
        int receivable = a_2.a(cursor, "outstandingReceivableAmountFormatted");
        int offset = a_2.a(cursor, "offsetValue");

        // The list is sized to the row count, so it does not grow while it fills.
        ArrayList rows = new ArrayList(cursor.getCount());

        while (cursor.moveToNext()) {
            String contactId = cursor.getString(contactIdIndex);

            // Only contactName and the receivable amount are null-checked. contactId, email and
            // mobile are read as they are.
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
            int offsetValue = cursor.getInt(offset);
            CustomerEntity entity = new CustomerEntity(contactId, contactName, email, mobile, receivableAmount, offsetValue);

            rows.add(entity);
        }

        return rows;
    }

    public CustomerLiveData(final t_2 query, final InvoiceLiteDatabase_Impl populate, final String[] invalidationTracker) {
        super(query, populate, invalidationTracker);
    }
}
