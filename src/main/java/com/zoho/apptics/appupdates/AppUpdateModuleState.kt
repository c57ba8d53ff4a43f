/*
 * Kotlin vals that Java sees as getUpdateManager and getSharedPreferences2, which the default
 * methods of AppUpdateModule call.
 */
package com.zoho.apptics.appupdates

import android.content.SharedPreferences
import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * The update module's Play update manager and its preferences ("appticsAppUpdateFileName").
 */
interface AppUpdateModuleState {
    val updateManager: AppUpdateManager
    val sharedPreferences2: SharedPreferences
}
