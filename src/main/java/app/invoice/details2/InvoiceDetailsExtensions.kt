package app.invoice.details2

import app.preferences.PreferenceRepository
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK

/**
 * Whether the organisation restricts editing: with the correction-invoice feature only draft and
 * approved invoices can be edited or deleted.
 */
fun PreferenceRepository.isEditingAllowed(): Boolean = hasCorrectionInvoiceFeature

/** Whether a user is signed in; false before the sign-in SDK was set up. */
fun IAMOAuth2SDK?.isSignedIn(): Boolean = this?.isUserSignedIn() == true
