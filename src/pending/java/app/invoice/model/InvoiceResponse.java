package app.invoice.model;

import app.model.common.PageParams;
import dc.b_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holder for one page of invoices together with its paging context. The getters return the stored
 * fields as they are.
 */
public final class InvoiceResponse implements Serializable {

    @b_2("invoices")
    private ArrayList<NetworkInvoiceDetails> invoices;

    @b_2("page_context")
    private PageParams pageContext;

    /**
     * Returns a list of invoices.
     */
    public ArrayList<NetworkInvoiceDetails> getInvoices() {
        return invoices;
    }

    /**
     * Returns the paging context.
     */
    public PageParams getPageContext() {
        return pageContext;
    }

}
