/*
 * Extends BaseResponse with the list Gson reads from the organizations key; the field stays null
 * when that key is absent.
 */
package app.model.organization;

import com.google.gson.annotations.SerializedName;
import response.BaseResponse;

import java.util.ArrayList;

public final class OrganizationsResponse extends BaseResponse {

    @SerializedName("organizations")
    public ArrayList<NetworkOrganizationDetails> organizations;
}
