/*
 * Gson fills the private message field from the JSON "message" key. It stays null when the key is
 * absent.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * The part that every API response carries beside its data: the server's message.
 */
public class BaseResponse {
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return message;
    }
}
