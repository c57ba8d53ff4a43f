/*
 * Plain JVM tests of how Gson maps the network models: defaults for keys the JSON leaves out, the
 * paging context, and alternate keys on customer details.
 */
package app.model

import app.network.model.NetworkCustomerDetails
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class NetworkModelsTest {
    private val gson = Gson()

    @Test fun itemPageKeepsDefaultsForAbsentKeysAndPagingContext() {
        val page = gson.fromJson(
            """{"items":[{"item_id":"1","name":"Pen"},{"item_id":"2","rate":null}],
               "page_context":{"has_more_page":true,"page":2}}""",
            PageResponse::class.java
        )
        // With no rate key at all, the field keeps its default "0".
        assertEquals("0", gson.fromJson("""{"item_id":"1"}""", NetworkItemDetails::class.java).salesRate)
        // An explicit null in the JSON overwrites that default with null.
        assertNull(page.items!![1].salesRate)
        assertEquals(2, page.pageContext.page)
        // per_page is absent from the JSON, so 50 is the model's own default.
        assertEquals(50, page.pageContext.perPage)
        assertEquals(true, page.pageContext.hasMorePage)
    }

    @Test fun customerDetailsAcceptTheAlternateKeys() {
        val customer = gson.fromJson(
            """{"contact_id":"9","display_name":"Ada","email_id":"a@b.c",
               "billing_address":{"street_address1":"1 Main St"}}""",
            NetworkCustomerDetails::class.java
        )
        // display_name, email_id and street_address1 are accepted in place of the usual keys for
        // contactName, email and address.
        assertEquals("Ada", customer.contactName)
        assertEquals("a@b.c", customer.email)
        assertEquals("1 Main St", customer.billingAddress!!.address)
        // contact_persons is absent from the JSON, yet the list is not null.
        assertFalse(customer.contactPersons == null)
    }
}
