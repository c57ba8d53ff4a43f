/*
 * Gson-mapped page of contacts: the contacts array becomes a list of customers, and page_context
 * becomes the paging parameters.
 */
package app.network.model;

import app.model.common.PageParams;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ContactsPage implements Serializable {
    
    @SerializedName("contacts")
    private ArrayList<NetworkCustomer> contacts;
    
    @SerializedName("page_context")
    private PageParams pageContext;
    
    /**
     * Returns null when the contacts key is missing from the JSON, because Gson leaves unmatched
     * fields unset.
     */
    public final ArrayList<NetworkCustomer> getContacts() {
        return this.contacts;
    }
    
    public final PageParams getPageContext() {
        return this.pageContext;
    }
}
