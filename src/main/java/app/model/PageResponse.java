/*
 * Gson-mapped page of list results: the JSON keys "items" and "page_context" fill the two fields,
 * and the getters hand back those stored objects directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import app.model.common.PageParams;

import java.util.ArrayList;

public final class PageResponse {

    @SerializedName("items")
    private ArrayList<NetworkItemListDetails> items;

    @SerializedName("page_context")
    private PageParams pageContext;

    public final ArrayList<NetworkItemListDetails> getItems() {
        return this.items;
    }

    public final PageParams getPageContext() {
        return this.pageContext;
    }
}
