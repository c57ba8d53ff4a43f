/*
 * Shows a dialog whose whole view is one button labelled with the close-account string. A tap is
 * handled by CloseAccountClickListener, which is given this fragment.
 */
package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.zoho.invoicegenerator.R
import androidx.fragment.app.DialogFragment

/** Asks before the account is closed; its button opens the close-account page. */
class CloseAccountDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.sso_close_account)
            // Inside apply, this is the Button, so this@CloseAccountDialogFragment is needed to
            // hand the listener the fragment instead.
            setOnClickListener(CloseAccountClickListener(this@CloseAccountDialogFragment))
        }
}
