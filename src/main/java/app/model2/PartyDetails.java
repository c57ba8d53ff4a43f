/*
 * A mutable, Serializable holder of nullable Strings with no checks of its own, so a caller must
 * handle null for every field.
 */
package app.model2;

import java.io.Serializable;

/**
 * Seller or buyer of the guest invoice; the fields are the ones kept in "shared_preferences".
 */
public final class PartyDetails implements Serializable {
    public String name;
    public String userName;
    public String address;
    public String city;
    public String state;
    public String country;
    public String zip;
    public String placeOfSupply;
    public String gstinNumber;
}
