/*
 * Gson fills the private field by reflection, so no setter or constructor is needed; the getter
 * returns that same list reference.
 */
package app.network.meta;

import be.CountryObj;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The countries of the meta API ("countries"), null when the key is missing.
 */
public final class CountriesResponse {
    @SerializedName("countries")
    private ArrayList<CountryObj> countries;

    public final ArrayList<CountryObj> getCountries() {
        return countries;
    }
}
