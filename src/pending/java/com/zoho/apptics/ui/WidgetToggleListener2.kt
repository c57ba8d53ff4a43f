/*
 * Stores a compound button's checked state as the widget's remote-logging setting through its
 * SettingAction.
 */
package com.zoho.apptics.ui

import android.widget.CompoundButton

class WidgetToggleListener2(val widget: AppticsWidget): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        widget.settingAction.setRemoteLoggingEnabled(isChecked)
    }
}
