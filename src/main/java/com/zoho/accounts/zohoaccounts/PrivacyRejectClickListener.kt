/*
 * Forwards any click to cancelAndDismiss for the fragment it was built with.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View

class PrivacyRejectClickListener(private val fragment: PrivacyPolicyDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = PrivacyPolicyDialogFragment.cancelAndDismiss(fragment)
}
