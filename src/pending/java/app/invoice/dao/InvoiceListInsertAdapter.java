package app.invoice.dao;

import app.entity.InvoiceEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class InvoiceListInsertAdapter extends h_2 {
    
    @Override
    public final String b() {
        // Twelve columns take twelve placeholders. REPLACE deletes a row that conflicts on a
        // unique key and writes this one in its place.
        String query = "INSERT OR REPLACE INTO `invoice_list` (`invoice_id`,`invoice_number`,`contact_name`,`customer_id`,`status`,`date_formatted`,`total`,`total_formatted`,`balance`,`balance_formatted`,`offsetValue`,`created_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        return query;
    }
    
    @Override
    public final void d(f_2 stmt, Object obj) {
        InvoiceEntity invoiceEntity = (InvoiceEntity) obj;
        // Positions are 1-based and follow the column list. invoiceId has no null branch, and
        // every nullable String field takes Y when null.
        stmt.h(1, invoiceEntity.invoiceId);
        if (invoiceEntity.invoiceNumber == null) {
            stmt.Y(2);
        } else {
            stmt.h(2, invoiceEntity.invoiceNumber);
        }
        if (invoiceEntity.contactName == null) {
            stmt.Y(3);
        } else {
            stmt.h(3, invoiceEntity.contactName);
        }
        if (invoiceEntity.customerId == null) {
            stmt.Y(4);
        } else {
            stmt.h(4, invoiceEntity.customerId);
        }
        if (invoiceEntity.status == null) {
            stmt.Y(5);
        } else {
            stmt.h(5, invoiceEntity.status);
        }
        if (invoiceEntity.dateFormatted == null) {
            stmt.Y(6);
        } else {
            stmt.h(6, invoiceEntity.dateFormatted);
        }
        if (invoiceEntity.total == null) {
            stmt.Y(7);
        } else {
            stmt.h(7, invoiceEntity.total);
        }
        if (invoiceEntity.totalFormatted == null) {
            stmt.Y(8);
        } else {
            stmt.h(8, invoiceEntity.totalFormatted);
        }
        if (invoiceEntity.balance == null) {
            stmt.Y(9);
        } else {
            stmt.h(9, invoiceEntity.balance);
        }
        if (invoiceEntity.balanceFormatted == null) {
            stmt.Y(10);
        } else {
            stmt.h(10, invoiceEntity.balanceFormatted);
        }
        // offsetValue goes through y, as int fields do in the other adapters. It has no null
        // branch.
        stmt.y(11, invoiceEntity.offsetValue);
        if (invoiceEntity.createdTime == null) {
            stmt.Y(12);
        } else {
            stmt.h(12, invoiceEntity.createdTime);
        }
    }

    public InvoiceListInsertAdapter(o_2 database) {
        super(database);
    }
}
