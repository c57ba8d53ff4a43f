/*
 * Gson wrapper whose dashboard_details key is read into a DashboardSummary; the getter returns
 * null when that key is missing from the JSON.
 */
package app.dashboard.model;

import com.google.gson.annotations.SerializedName;

public final class DashboardDetails {

   @SerializedName("dashboard_details")
   private DashboardSummary dashboardDetails;

   public final DashboardSummary getDashboardDetails() {
      return dashboardDetails;
   }
}
