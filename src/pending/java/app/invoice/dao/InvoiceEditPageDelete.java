package app.invoice.dao;

import x5.RoomDatabase;

import x5.v_2;

public final class InvoiceEditPageDelete extends v_2 {
    @Override
    public final String b() {
        // There is no WHERE clause, so every row of invoice_edit_page is removed.
        return "DELETE from invoice_edit_page";
    }

    public InvoiceEditPageDelete(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
