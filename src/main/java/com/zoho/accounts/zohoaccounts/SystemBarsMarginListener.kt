/*
 * Turns system bar insets into margins. Each call overwrites all four margins of the view with the
 * current bar sizes, so repeated calls never add up, and then consumes the insets.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class SystemBarsMarginListener : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // updateLayoutParams casts the view's params, so the parent must supply MarginLayoutParams
        // or the cast throws.
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBarsInsets.top
            leftMargin = systemBarsInsets.left
            bottomMargin = systemBarsInsets.bottom
            rightMargin = systemBarsInsets.right
        }
        // CONSUMED stops these insets from reaching the view's children.
        return WindowInsetsCompat.CONSUMED
    }
}
