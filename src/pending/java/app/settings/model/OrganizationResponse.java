package app.settings.model;

import serialization.SerializedName;

/**
 * Wrapper for the "organization" object. The field is null until filled.
 */
public final class OrganizationResponse {
   @SerializedName("organization")
   public OrganizationSettings organization;
}
