/*
 * Sends every click to the widget's saveTrackingState and ignores the clicked view, so it acts the
 * same as the widget's other click and check listeners.
 */
package com.zoho.apptics.ui;

import android.view.View;

public final class WidgetCloseClickListener implements View.OnClickListener {
    public WidgetCloseClickListener(AppticsWidget widget) {
        this.widget = widget;
    }

    public final AppticsWidget widget;
    @Override
    public final void onClick(View view) {
        int style = AppticsWidget.DEFAULT_STYLE;
        this.widget.saveTrackingState();
    }
}
