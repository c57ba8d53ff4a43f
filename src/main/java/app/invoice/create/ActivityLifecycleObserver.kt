/*
 * Hooks the update check and the crash-consent prompt to the host activity's lifecycle: on create,
 * the in-app update check is launched on the IO dispatcher, and on start, AppticsHelper is asked
 * for the crash consent dialog. All other events are ignored.
 */
package app.invoice.create

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.base.BaseActivity
import app.settings.ui.AppticsHelper
import com.zoho.activities.MainNavigationActivity

class ActivityLifecycleObserver(private val context: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The context must be a BaseActivity or the cast throws. The job lives in that
            // activity's lifecycleScope, so it is cancelled when the activity is destroyed.
            Lifecycle.Event.ON_CREATE -> (context as BaseActivity).lifecycleScope.launch(Dispatchers.IO) { InAppUpdateCheckEffect(context).run() }
            // ON_START comes on every return to the foreground, so this call is made each time.
            // The context must be a MainNavigationActivity.
            Lifecycle.Event.ON_START -> AppticsHelper.showCrashConsentDialog(context as MainNavigationActivity)
            else -> Unit
        }
    }
}
