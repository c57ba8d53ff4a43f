/*
 * Helpers for the settings screen: a non-null view lookup, a stateless marker class and a LiveData
 * setter.
 */
package com.zoho.apptics.ui

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * The children of an inflated settings layout, each of which the layout always has.
 */
internal class ChildViews(private val root: View) {
    /**
     * The !! turns a missing id into a NullPointerException here, rather than a null that fails
     * later.
     */
    fun <T : View> findViewById(id: Int): T = root.findViewById<T>(id)!!
}

/**
 * Made when an [AppticsWidget] is created; it carries no state.
 */
internal class AppticsWidgetAction

/**
 * The settings view model's short name for [MutableLiveData.setValue], as the recovered code calls
 * it: sets the value on the main thread.
 */
internal fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}
