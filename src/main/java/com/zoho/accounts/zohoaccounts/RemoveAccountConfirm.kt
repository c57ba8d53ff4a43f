/*
 * Builds a confirmation dialog in code: a message and two buttons in a vertical layout. The
 * confirm button logs out through IAMOAuth2SDK and then closes both this dialog and the chooser
 * sheet; cancel closes only this dialog.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.invoicegenerator.R

/**
 * Asks whether the current account is to be removed from this device; confirming signs it out and
 * closes the account chooser.
 */
internal class RemoveAccountConfirm(context: Context, private val chooser: AccountChooserBottomSheetDialog) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(context).apply { setText(R.string.sso_remove_account_confirm) })
        layout.addView(Button(context).apply {
            setText(R.string.sso_remove)
            setOnClickListener {
                // No listener is passed, so both dialogs close without waiting for the logout's
                // result.
                IAMOAuth2SDK.getInstance(context).logout(null)
                dismiss()
                // The state-loss form lets the sheet close even after its state has been saved.
                chooser.dismissAllowingStateLoss()
            }
        })
        layout.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { dismiss() }
        })
        setContentView(layout)
    }
}
