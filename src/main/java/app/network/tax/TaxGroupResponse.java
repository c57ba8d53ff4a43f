package app.network.tax;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to creating a tax: the tax as stored and the server's message.
 */
public final class TaxGroupResponse {
    @SerializedName("tax")
    private NetworkTax tax;

    @SerializedName("message")
    private String message;

    public final NetworkTax getTax() {
        return tax;
    }

    public final String getMessage() {
        return message;
    }
}
