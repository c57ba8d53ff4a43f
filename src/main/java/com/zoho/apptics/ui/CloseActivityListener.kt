/*
 * Finishes the given settings activity whenever its view is clicked.
 */
package com.zoho.apptics.ui

import android.view.View

class CloseActivityListener(val activity: AppticsAnalyticsSettingsActivity): View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
