/*
 * Gson-mapped paging details: whether another page exists, the current page and the page size.
 * These start at false, 1 and 50, and the starting values stay when the JSON omits a key.
 */
package app.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PageParams implements Serializable {

    @SerializedName("has_more_page")
    private boolean hasMorePage;

    @SerializedName("page")
    private int page = 1;

    @SerializedName("per_page")
    private int perPage = 50;

    public final int getPage() {
        return page;
    }

    public final int getPerPage() {
        return perPage;
    }

    public final boolean getHasMorePage() {
        return hasMorePage;
    }
}
