package app.invoice.dao;

import app.entity.InvoiceEditPageEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class InvoiceEditPageInsertAdapter extends h_2 {
    
    @Override
    public final String b() {
        // nullif stores a rowId of 0 as NULL in _id. REPLACE overwrites a row that conflicts on a
        // unique key.
        String query = "INSERT OR REPLACE INTO `invoice_edit_page` (`_id`,`autoGenerate`,`nextNumber`,`prefix`,`salesTaxType`,`isInclusiveTax`,`discountType`,`isDiscountBeforeTax`,`taxRounding`,`customerNotes`,`termsAndConditions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        return query;
    }
    
    @Override
    public final void d(f_2 stmt, Object obj) {
        InvoiceEditPageEntity invoiceEditPageEntity = (InvoiceEditPageEntity) obj;
        stmt.y(1, invoiceEditPageEntity.rowId);
        // SQLite has no boolean type, so the three flags are stored as 1 for true and 0 for false.
        stmt.y(2, invoiceEditPageEntity.autoGenerate ? 1 : 0);
        // Positions follow the eleven-column list. Nullable strings take Y when null.
        if (invoiceEditPageEntity.nextNumber == null) {
            stmt.Y(3);
        } else {
            stmt.h(3, invoiceEditPageEntity.nextNumber);
        }
        if (invoiceEditPageEntity.prefix == null) {
            stmt.Y(4);
        } else {
            stmt.h(4, invoiceEditPageEntity.prefix);
        }
        if (invoiceEditPageEntity.salesTaxType == null) {
            stmt.Y(5);
        } else {
            stmt.h(5, invoiceEditPageEntity.salesTaxType);
        }
        stmt.y(6, invoiceEditPageEntity.isInclusiveTax ? 1 : 0);
        if (invoiceEditPageEntity.discountType == null) {
            stmt.Y(7);
        } else {
            stmt.h(7, invoiceEditPageEntity.discountType);
        }
        stmt.y(8, invoiceEditPageEntity.isDiscountBeforeTax ? 1 : 0);
        if (invoiceEditPageEntity.taxRounding == null) {
            stmt.Y(9);
        } else {
            stmt.h(9, invoiceEditPageEntity.taxRounding);
        }
        if (invoiceEditPageEntity.customerNotes == null) {
            stmt.Y(10);
        } else {
            stmt.h(10, invoiceEditPageEntity.customerNotes);
        }
        if (invoiceEditPageEntity.termsAndConditions == null) {
            stmt.Y(11);
        } else {
            stmt.h(11, invoiceEditPageEntity.termsAndConditions);
        }
    }

    public InvoiceEditPageInsertAdapter(o_2 database) {
        super(database);
    }
}
