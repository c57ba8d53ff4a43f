/*
 * Holds an organization's settings as Gson maps them from JSON, exposed only through getters, with
 * no setters or logic. Tax registration state arrives as separate flags and date strings. Display
 * settings arrive as currency, date format and language strings. The address and HSN preferences
 * are nested objects. The class sits at the path data.organization inside SettingsResponse.
 */
package app.settings.model;

import app.customer.Address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

public final class OrganizationSettings implements Serializable {
   /**
    * Dates stay as raw strings; nothing here parses or validates them, and a missing key leaves
    * null.
    */
   @SerializedName("tax_registered_date")
   private String taxRegisteredDate;
   @SerializedName("is_registered_for_sales_tax")
   private boolean registeredForSalesTax;
   @SerializedName("language_code")
   private String languageCode;
   @SerializedName("is_tax_registered")
   private boolean taxRegistered;
   @SerializedName("date_format")
   private String dateFormat;
   @SerializedName("tax_deregistered_date")
   private String taxDeregisteredDate;
   @SerializedName("is_ukoreu_vat_reg")
   private boolean ukoreuVatReg;
   @SerializedName("is_tax_deregistered")
   private boolean taxDeregistered;
   @SerializedName("edition")
   private String edition;
   /**
    * Primitive int, so a response without price_precision yields 0 rather than null.
    */
   @SerializedName("price_precision")
   private int pricePrecision;
   @SerializedName("address")
   private Address address;
   @SerializedName("currency_code")
   private String currencyCode;
   @SerializedName("currency_symbol")
   private String currencySymbol;
   @SerializedName("hsn_preferences")
   private HsnPreferences hsnPreferences;
   /**
    * Null when the key is absent, so callers of getFeatures must handle null before checking
    * membership.
    */
   @SerializedName("features")
   private Set<String> features;

   public final Address getAddress() {
      return this.address;
   }

   public final String getCurrencyCode() {
      return this.currencyCode;
   }

   public final String getCurrencySymbol() {
      return this.currencySymbol;
   }

   public final String getDateFormat() {
      return this.dateFormat;
   }

   public final String getEdition() {
      return this.edition;
   }

   public final Set<String> getFeatures() {
      return this.features;
   }

   public final HsnPreferences getHsnPreferences() {
      return this.hsnPreferences;
   }

   public final String getLanguageCode() {
      return this.languageCode;
   }

   public final int getPricePrecision() {
      return this.pricePrecision;
   }

   public final String getTaxDeregisteredDate() {
      return this.taxDeregisteredDate;
   }

   public final String getTaxRegisteredDate() {
      return this.taxRegisteredDate;
   }

   public final boolean isRegisteredForSalesTax() {
      return this.registeredForSalesTax;
   }

   public final boolean isTaxDeregistered() {
      return this.taxDeregistered;
   }

   public final boolean isTaxRegistered() {
      return this.taxRegistered;
   }

   public final boolean isUkoreuVatReg() {
      return this.ukoreuVatReg;
   }
}
