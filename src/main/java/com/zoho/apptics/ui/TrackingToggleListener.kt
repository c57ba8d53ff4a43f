/*
 * Stores a compound button's checked state as the remote-logging setting in the settings
 * activity's view model.
 */
package com.zoho.apptics.ui

import android.widget.CompoundButton

class TrackingToggleListener(val activity: AppticsAnalyticsSettingsActivity): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        activity.viewModel.settingAction.setRemoteLoggingEnabled(isChecked)
    }

}
