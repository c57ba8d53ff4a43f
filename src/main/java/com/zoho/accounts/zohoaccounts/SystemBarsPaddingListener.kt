/*
 * Sets the view's top and bottom padding to the system bar insets while keeping its side padding,
 * then passes the insets on unchanged.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class SystemBarsPaddingListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        v.setPadding(
            v.paddingLeft,
            /* top    = */ systemBars.top,
            v.paddingRight,
            /* bottom = */ systemBars.bottom
        )

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
