/*
 * Sets a view's top padding to the status bar inset while keeping its other padding, and returns
 * the insets unchanged for further dispatch.
 */
package com.zoho.apptics.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class StatusBarPaddingListener: OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val stBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val topPadding = stBarInsets.top
        v.setPadding(v.paddingLeft, topPadding, v.paddingRight, v.paddingBottom)
        return insets
    }
}
