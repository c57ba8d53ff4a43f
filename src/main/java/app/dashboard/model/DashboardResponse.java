/*
 * Outermost dashboard JSON object: Gson fills the data key into DashboardDetails, which then leads
 * to DashboardSummary.
 */
package app.dashboard.model;

import com.google.gson.annotations.SerializedName;

public final class DashboardResponse {

   @SerializedName("data")
   private DashboardDetails data;

   public final DashboardDetails getData() {
      return data;
   }
}
