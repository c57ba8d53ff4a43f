/*
 * Forwards any click to acceptAndProceed for the fragment it was built with.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View

class PrivacyAcceptClickListener(private val fragment: PrivacyPolicyDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = PrivacyPolicyDialogFragment.acceptAndProceed(fragment)
}
