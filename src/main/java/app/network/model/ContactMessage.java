/*
 * Gson-mapped model that pairs a contact with a message, read from the JSON keys contact and
 * message and exposed through read-only getters.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ContactMessage implements Serializable {
    
    @SerializedName("contact")
    private NetworkCustomer contact;
    
    @SerializedName("message")
    private String message;
    
    public final NetworkCustomer getContact() {
        return this.contact;
    }
    
    public final String getMessage() {
        return this.message;
    }
}
