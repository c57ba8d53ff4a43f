/*
 * Innermost dashboard object: Gson copies the total_due_formatted key as a plain string, left null
 * when absent.
 */
package app.dashboard.model;

import com.google.gson.annotations.SerializedName;

public final class DashboardSummary {

    @SerializedName("total_due_formatted")
    private String totalDueFormatted;

    public final String getTotalDueFormatted() {
        return totalDueFormatted;
    }
}
