/*
 * Builds view models through a public constructor that takes one SettingAction, using the injected
 * implementation unless the reflective lookup succeeds.
 */
package com.zoho.apptics.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingViewModelFactory(settingAction: SettingActionImpl) : ViewModelProvider.Factory {

    val settingAction: SettingAction = settingAction

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Prefer a SettingActionFake singleton when one is on the classpath
        val action = try {
            val clazz = Class.forName("com.zoho.apptics.core.SettingActionFake")

            val instance = clazz.getDeclaredField("INSTANCE").get(null)

            instance as SettingAction
        }
        catch (ex: Exception) {
            // A missing class, a missing INSTANCE field or a failed cast all fall back to the
            // injected action.
            settingAction
        }

        // A modelClass without this constructor makes getConstructor throw NoSuchMethodException.
        return modelClass.getConstructor(SettingAction::class.java).newInstance(action)
    }
}
