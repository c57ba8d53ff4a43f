/*
 * Holds one contact person's mobile, email and id, marked as the primary contact by default.
 */
package app.customer

import java.io.Serializable

data class ContactPersonsItem(
    var mobile: String? = null,
    var is_primary_contact: Boolean = true,
    val contactPersonId: String? = null,
    var email: String? = null
) : Serializable
