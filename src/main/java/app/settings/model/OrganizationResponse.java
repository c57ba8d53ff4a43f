/*
 * Gson wrapper that maps the organization JSON key to an OrganizationSettings.
 */
package app.settings.model;

import com.google.gson.annotations.SerializedName;

public final class OrganizationResponse {
   @SerializedName("organization")
   public OrganizationSettings organization;
}
