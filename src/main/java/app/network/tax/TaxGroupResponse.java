/*
 * A read-only Gson model: its fields are set by reflection, and any field whose key is absent from
 * the answer stays null.
 */
package app.network.tax;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to creating a tax or a tax group: the tax or group as stored and the server's message.
 */
public final class TaxGroupResponse {
    @SerializedName("tax")
    private NetworkTax tax;

    /**
     * Uses the fully qualified app.tax class, next to NetworkTax from this package.
     */
    @SerializedName("tax_group")
    private app.tax.NetworkTaxGroupDetails taxGroup;

    @SerializedName("message")
    private String message;

    public final NetworkTax getTax() {
        return tax;
    }

    public final app.tax.NetworkTaxGroupDetails getTaxGroup() {
        return taxGroup;
    }

    public final String getMessage() {
        return message;
    }
}
