/*
 * Pads a view by the navigation bar insets on its left, right and bottom edges, keeping its
 * existing top padding.
 */
package com.zoho.apptics.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class NavigationBarPaddingListener: OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navBarIns = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottomPadding = navBarIns.bottom
        val rightPadding = navBarIns.right
        // The insets are returned unconsumed, so child views still receive them.
        v.setPadding(navBarIns.left, v.paddingTop, rightPadding, bottomPadding)

        return insets
    }
}
