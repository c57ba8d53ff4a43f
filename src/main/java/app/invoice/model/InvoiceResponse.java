/*
 * Holds one page of invoice results as Gson reads it, with the invoices array filling the list and
 * page_context filling the paging parameters. Both getters return the stored objects directly.
 */
package app.invoice.model;

import app.model.common.PageParams;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class InvoiceResponse implements Serializable {

    @SerializedName("invoices")
    private ArrayList<NetworkInvoiceDetails> invoices;

    @SerializedName("page_context")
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
