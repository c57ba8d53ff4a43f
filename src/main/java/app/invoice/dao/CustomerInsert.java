/*
 * Insertion adapter for the customer table. createQuery supplies the SQL, and bind copies one
 * CustomerEntity into its six placeholders in column order.
 */
package app.invoice.dao;

import app.entity.CustomerEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.*;


public final class CustomerInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes on a unique key is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `customer` (`contactId`,`contactName`,`email`,`mobile`,`outstandingReceivableAmountFormatted`,`offsetValue`) VALUES (?,?,?,?,?,?)";
    }

    @Override // x5.h_2
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CustomerEntity customerEntity = (CustomerEntity) obj;
        // contactId, email and mobile are bound with no null check, so the entity must supply
        // them. contactName and the outstanding amount are stored as SQL NULL when they are null.
        statement.bindString(1, customerEntity.contactId);
        String contactName = customerEntity.contactName;
        if (contactName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contactName);
        }
        statement.bindString(3, customerEntity.email);
        statement.bindString(4, customerEntity.mobile);
        String outstandingAmount = customerEntity.outstandingReceivableAmountFormatted;
        if (outstandingAmount == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, outstandingAmount);
        }
        // The int offset is widened to a long for binding.
        statement.bindLong(6, customerEntity.offsetValue);
    }

    public CustomerInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
