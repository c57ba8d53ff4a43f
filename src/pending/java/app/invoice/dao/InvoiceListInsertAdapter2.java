package app.invoice.dao;

import app.entity.InvoiceEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

/**
 * Binds an InvoiceEntity to the invoice_list insert; with OR REPLACE, a row that conflicts on a
 * primary or unique key is replaced instead of failing the insert.
 */
public final class InvoiceListInsertAdapter2 extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `invoice_list` (`invoice_id`,`invoice_number`,`contact_name`,`customer_id`,`status`,`date_formatted`,`total`,`total_formatted`,`balance`,`balance_formatted`,`offsetValue`,`created_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public InvoiceListInsertAdapter2(o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(f_2 sqliteStatement, Object o) {
        InvoiceEntity invoiceEntity = (InvoiceEntity) o;
        // invoiceId is bound with no null check; every other text field binds NULL through Y when
        // null.
        sqliteStatement.h(1, invoiceEntity.invoiceId);
        String str = invoiceEntity.invoiceNumber;
        if (str == null) {
            sqliteStatement.Y(2);
        } else {
            sqliteStatement.h(2, str);
        }
        String str2 = invoiceEntity.contactName;
        if (str2 == null) {
            sqliteStatement.Y(3);
        } else {
            sqliteStatement.h(3, str2);
        }
        String str3 = invoiceEntity.customerId;
        if (str3 == null) {
            sqliteStatement.Y(4);
        } else {
            sqliteStatement.h(4, str3);
        }
        String str4 = invoiceEntity.status;
        if (str4 == null) {
            sqliteStatement.Y(5);
        } else {
            sqliteStatement.h(5, str4);
        }
        String str5 = invoiceEntity.dateFormatted;
        if (str5 == null) {
            sqliteStatement.Y(6);
        } else {
            sqliteStatement.h(6, str5);
        }
        String str6 = invoiceEntity.total;
        if (str6 == null) {
            sqliteStatement.Y(7);
        } else {
            sqliteStatement.h(7, str6);
        }
        String str7 = invoiceEntity.totalFormatted;
        if (str7 == null) {
            sqliteStatement.Y(8);
        } else {
            sqliteStatement.h(8, str7);
        }
        String str8 = invoiceEntity.balance;
        if (str8 == null) {
            sqliteStatement.Y(9);
        } else {
            sqliteStatement.h(9, str8);
        }
        String str9 = invoiceEntity.balanceFormatted;
        if (str9 == null) {
            sqliteStatement.Y(10);
        } else {
            sqliteStatement.h(10, str9);
        }
        // offsetValue has no null branch and is bound through y().
        sqliteStatement.y(11, invoiceEntity.offsetValue);
        String str10 = invoiceEntity.createdTime;
        if (str10 == null) {
            sqliteStatement.Y(12);
        } else {
            sqliteStatement.h(12, str10);
        }
    }
}
