/*
 * Gson-mapped error payload with error_code, code and message; the codes start at -1 and the
 * message at empty, and these values stay when the keys are absent. Only the message has a getter.
 */
package app.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ErrorResponse implements Serializable {

    @SerializedName("error_code")
    private int errorCode = -1;

    @SerializedName("code")
    private int code = -1;

    @SerializedName("message")
    private String message = "";

    public final String getMessage() {
        return message;
    }
}
