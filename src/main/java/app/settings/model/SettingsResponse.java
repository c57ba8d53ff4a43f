/*
 * BaseResponse subclass whose data key holds the OrganizationResponse wrapper.
 */
package app.settings.model;

import response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class SettingsResponse extends BaseResponse {
   @SerializedName("data")
   public OrganizationResponse data;
}
