package app.invoice.create

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.base.BaseActivity
import app.settings.ui.AppticsHelper
import com.zoho.activities.MainNavigationActivity

class ActivityLifecycleObserver(private val context: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The update check starts once, on creation. The consent dialog comes on every start. The
        // context must fit both casts, or they throw.
        when (event) {
            Lifecycle.Event.ON_CREATE -> k1.p2_2.e(InAppUpdateCheckEffect(context as BaseActivity)::run)
            Lifecycle.Event.ON_START -> AppticsHelper.showCrashConsentDialog(context as MainNavigationActivity)
            else -> Unit
        }
    }
}
