package app.invoice.dao;

import app.entity.CustomerEntity;

import g6.f_2;

import x5.RoomDatabase;

import x5.h_2;

public final class CustomerInsert extends h_2 {
    @Override
    public final String b() {
        // OR REPLACE deletes a row that conflicts on a key and writes this one, so saving an
        // existing contactId overwrites that customer.
        return "INSERT OR REPLACE INTO `customer` (`contactId`,`contactName`,`email`,`mobile`,`outstandingReceivableAmountFormatted`,`offsetValue`) VALUES (?,?,?,?,?,?)";
    }

    @Override // x5.h_2
    public final void d(f_2 statement, Object obj) {
        CustomerEntity customerEntity = (CustomerEntity) obj;
        statement.h(1, customerEntity.contactId);
        String contactName = customerEntity.contactName;
        if (contactName == null) {
            statement.Y(2);
        } else {
            statement.h(2, contactName);
        }
        // email and mobile are bound directly, while contactName and
        // outstandingReceivableAmountFormatted bind NULL when they are null.
        statement.h(3, customerEntity.email);
        statement.h(4, customerEntity.mobile);
        String outstandingAmount = customerEntity.outstandingReceivableAmountFormatted;
        if (outstandingAmount == null) {
            statement.Y(5);
        } else {
            statement.h(5, outstandingAmount);
        }
        // offsetValue is bound as an integer to the sixth placeholder.
        statement.y(6, customerEntity.offsetValue);
    }

    public CustomerInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
