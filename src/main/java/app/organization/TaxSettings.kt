/*
 * Holds an organization's tax registration details and turns them into a JSON object string
 * through `toJson`. Only the registration flag, number and date can be written; the formatted date
 * and the old number and date never reach the JSON.
 */
package app.organization

import app.settings.ui.NumberFormatUtil
import app.settings.ui.isNotBlankString
import java.io.Serializable
import org.json.JSONObject

data class TaxSettings (
    var isTaxRegistered: Boolean = false,
    var taxRegNo: String? = null,
    var taxRegisteredDate : String? = null,
    val taxRegisteredDateFormatted: String?=null,
    val oldRegNo: String?=null,
    val oldRegDate: String?= null
): Serializable {
    fun toJson(isJoinOrgInvite: Boolean): String {
        val taxSettingsJsonObject = JSONObject()
        // Invite payloads carry the flag as `is_registered_for_tax`, all others as
        // `is_tax_registered`, with the same boolean value.
        if(isJoinOrgInvite){
            taxSettingsJsonObject.put("is_registered_for_tax", this.isTaxRegistered)
        }
        else {
            taxSettingsJsonObject.put("is_tax_registered", this.isTaxRegistered)
        }
        val decimalFormat = NumberFormatUtil.decimalFormat
        // The date is added only inside this branch, so a date with a blank or null number is
        // dropped. A blank number with any date yields only the flag key.
        if (taxRegNo.isNotBlankString()) {
            taxSettingsJsonObject.put("tax_reg_no", this.taxRegNo)
            if (taxRegisteredDate.isNotBlankString()) {
                taxSettingsJsonObject.put("tax_registered_date", this.taxRegisteredDate)
            }
        }
        return taxSettingsJsonObject.toString()
    }
    override fun toString(): String {
        return "TaxSettings(isTaxRegistered=$isTaxRegistered, taxRegNo=$taxRegNo, taxRegisteredDate=$taxRegisteredDate, taxRegisteredDateFormatted=$taxRegisteredDateFormatted, oldRegNo=$oldRegNo, oldRegDate=$oldRegDate)"
    }
}
