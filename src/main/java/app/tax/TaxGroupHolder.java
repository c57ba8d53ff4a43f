/*
 * Gson model that reads the tax_group JSON field; getTaxGroup returns null when that field is
 * absent.
 */
package app.tax;

public final class TaxGroupHolder {
    @com.google.gson.annotations.SerializedName("tax_group")
    private NetworkTaxGroupDetails taxGroup;

    public final NetworkTaxGroupDetails getTaxGroup() {
        return this.taxGroup;
    }
}
