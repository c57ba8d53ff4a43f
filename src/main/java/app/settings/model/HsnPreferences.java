/*
 * Gson-mapped holder for two HSN settings, a small-taxpayer flag and an effective-date string; a
 * key missing from the JSON leaves false or null.
 */
package app.settings.model;

import com.google.gson.annotations.SerializedName;

public final class HsnPreferences {
   @SerializedName("is_small_taxpayer")
   private boolean smallTaxpayer;
   @SerializedName("hsn_sac_effective_date")
   private String hsnSacEffectiveDate;

   public final boolean isSmallTaxpayer() {
      return this.smallTaxpayer;
   }

   public final String getHsnSacEffectiveDate() {
      return this.hsnSacEffectiveDate;
   }
}
