/*
 * Shows DCSwitchBottomSheet over an otherwise empty activity.
 */
package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Opened from the custom tab's menu: shows the data-centre switch over the sign-in. */
class BottomSheetHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the sheet, so
        // showing it again would stack a second copy.
        if (savedInstanceState == null) {
            DCSwitchBottomSheet().show(supportFragmentManager, "dc_switch")
        }
    }
}
