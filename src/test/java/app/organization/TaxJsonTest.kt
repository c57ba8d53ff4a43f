/*
 * Checks the JSON that tax settings and tax groups send: which key names appear and which fields
 * are left out.
 */
package app.organization

import android.app.Application
import app.tax.NetworkTaxGroupDetails
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxJsonTest {
    @Test fun taxRegistrationDateGoesOutOnlyWithANumber() {
        val registered = JSONObject(TaxSettings(true, "123456789012345", "2024-01-31").toJson(false))
        assertEquals(true, registered.getBoolean("is_tax_registered"))
        assertEquals("123456789012345", registered.getString("tax_reg_no"))
        assertEquals("2024-01-31", registered.getString("tax_registered_date"))

        // A blank number drops the date even though one is given. With toJson(true), the
        // registered flag goes out as is_registered_for_tax, not is_tax_registered.
        val dateOnly = JSONObject(TaxSettings(false, " ", "2024-01-31").toJson(true))
        assertEquals(false, dateOnly.getBoolean("is_registered_for_tax"))
        assertFalse(dateOnly.has("tax_registered_date"))
        assertFalse(dateOnly.has("is_tax_registered"))
    }

    @Test fun taxGroupIsSentAsNameAndSelectedTaxes() {
        // The group id g1 is not written, and tax_type comes out as tax_group although the object
        // was built with tax.
        val json = JSONObject(NetworkTaxGroupDetails("GST", 18.0, "tax", "g1", "t1", "t1,t2").toJson())
        assertEquals("GST", json.getString("tax_group_name"))
        assertEquals("t1,t2", json.getString("taxes"))
        assertEquals("tax_group", json.getString("tax_type"))
        assertFalse(json.has("tax_group_id"))
    }
}
