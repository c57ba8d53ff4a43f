/*
 * Reacts to lifecycle events of its owner. On create it marks the dialog state as shown and hands
 * a HandleInitialDialogsTask for the activity to p2_2.e. On start it passes the activity to the
 * helper's onActivityStarted, and on pause it clears isScreenResumed.
 */
package app.transaction

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.base.BaseActivity
import app.settings.ui.AppticsHelper
import com.zoho.activities.MainNavigationActivity
import k1.p2_2

class LifecycleDialogObserver(
    val context: Context,
    val dialogShownState: MutableState<Boolean>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val context = context
        val dialogShownState = dialogShownState
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                dialogShownState.value = true
                // The context must be a BaseActivity here and a MainNavigationActivity on start,
                // or the cast throws ClassCastException.
                val baseAct = context as BaseActivity

                p2_2.e(HandleInitialDialogsTask(baseAct, null))
            }
            Lifecycle.Event.ON_START -> {
                AppticsHelper.onActivityStarted(context as MainNavigationActivity)
            }
            Lifecycle.Event.ON_PAUSE -> {
                isScreenResumed = false
            }
            else -> Unit
        }
    }
}
