/*
 * Ties an accept button to a checkbox. Checking the box enables the button and applies the
 * accepted text and background colors. Unchecking it disables the button and applies the unchecked
 * text color and the disabled background.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.zoho.invoicegenerator.R

class PrivacyCheckedChangeListener(
    private val button: Button,
    private val view: View
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The state is read from buttonView rather than from the isChecked argument. Both agree
        // when the checkbox itself calls this. Every color is resolved through the stored view's
        // context.
        if (buttonView.isChecked) {
            button.isEnabled = true
            button.setTextColor(
                ContextCompat.getColor(view.context, R.color.sso_privacy_accept_checked_state)
            )
            button.background.setTint(
                ContextCompat.getColor(view.context, R.color.sso_privacy_policy_accept_background)
            )
            return
        }
        button.isEnabled = false
        button.setTextColor(
            ContextCompat.getColor(view.context, R.color.sso_privacy_accept_unchecked_state)
        )
        button.background.setTint(ContextCompat.getColor(view.context, R.color.sso_btn_disable_color))
    }
}
