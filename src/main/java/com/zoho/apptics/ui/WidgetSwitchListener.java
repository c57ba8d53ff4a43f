/*
 * Sends every checked-state change to the widget's saveTrackingState. Neither the button nor its
 * new checked value is passed on, so all changes are handled the same way.
 */
package com.zoho.apptics.ui;

import android.widget.CompoundButton;

public final class WidgetSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public WidgetSwitchListener(AppticsWidget widget) {
        this.widget = widget;
    }

    public final AppticsWidget widget;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int style = AppticsWidget.DEFAULT_STYLE;
        this.widget.saveTrackingState();
    }
}
